/*
 * Deprecated subclass that adds nothing of its own, so it behaves exactly like w6.b_2.
 */
package app.animation;

@Deprecated
public class LegacyTransitionBehavior extends w6.b_2 {}
