/*
 * Answers the ROM check with false in every case.
 */
package android.ss.com.vboost.chry;

public class RomChecker {
  public static boolean isCHRYRom() {
    return false;
  }
}
