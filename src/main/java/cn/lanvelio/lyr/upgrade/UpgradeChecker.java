/*
 * Holds the version-check entry point; check() returns at once and does nothing.
 */
package cn.lanvelio.lyr.upgrade;

/**
 * Version check. The server's API has no upgrade method, so there is nothing to ask and check()
 * finds no newer version.
 */
public class UpgradeChecker {

    public void check() {
    }
}
