/*
 * Lists eleven two-letter constants in a fixed declaration order.
 */
package unnamed;

public enum CountryCode {
  AR,
  US,
  UK,
  DE,
  ES,
  FR,
  IT,
  HE,
  KR,
  CH,
  JP
}
