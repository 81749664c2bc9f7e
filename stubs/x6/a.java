// Stand-in for a Material view behaviour (obfuscated name x6.a) that app.animation extends.
package x6;

public class a {
}
