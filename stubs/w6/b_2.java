// Stand-in for a Material transformation behaviour (obfuscated name w6.b_2) that app.animation extends.
package w6;

public class b_2 {
}
