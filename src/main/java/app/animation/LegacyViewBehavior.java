/*
 * Deprecated subclass with no members of its own, so it behaves exactly like x6.a.
 */
package app.animation;

@Deprecated
public class LegacyViewBehavior extends x6.a {}
