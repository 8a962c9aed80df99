/*
 * Holds one public flag, cmfOTBL, which starts as true.
 */
package net.zalvaza.bookworm.util;

public class CMFInfo {
    public boolean cmfOTBL = true;
}
