/*
 * Two social login provider constants whose names, unlike those of the other enums here, are not
 * upper case.
 */
package app.model2;

public enum SocialLoginProvider implements SelectableItem {
    Facebook, Google
}
