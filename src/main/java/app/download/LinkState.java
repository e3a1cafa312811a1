/*
 * Four link states, one of which LinkScreenContent passes to LinkStateTabs.
 */
package app.download;

public enum LinkState {
    LINK,
    DL,
    AWAY,
    DATA
}
