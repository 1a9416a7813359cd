/*
 * Names int resource ids for raw assets as public constants, with values rising in the
 * alphabetical order of the names, from 2131099648 to 2131099670. The six epubreader_ ids are
 * compile-time constants. The other seventeen are blank finals that the static block sets.
 */
package com.beldaza.reader.viewers.pdfviewer;

public final class RawResourceIds {

  /**
   * Blank finals like this are read from the class at run time, after its static initializer runs,
   * so they cannot serve as switch case labels.
   */
  public static final int arimo;
  public static final int arimob;
  public static final int arimobi;
  public static final int arimoi;
  public static final int cmaps;
  public static final int cmyk_rgb;
  public static final int cousine;
  public static final int cousineb;
  public static final int cousinebi;
  public static final int cousinei;
  /**
   * Constants initialized with literals are copied into calling classes at compile time, so
   * changing one means recompiling every class that uses it.
   */
  public static final int epubreader_chapter_core_prepaged = 2131099658;
  public static final int epubreader_chapter_core_reflowable = 2131099659;
  public static final int epubreader_chapter_core_shared = 2131099660;
  public static final int epubreader_chapter_to_read_prepaged = 2131099661;
  public static final int epubreader_chapter_to_read_reflowable = 2131099662;
  public static final int epubreader_search_content = 2131099663;
  public static final int rdf008;
  public static final int rdf013;
  public static final int tinos;
  public static final int tinosb;
  public static final int tinosbi;
  public static final int tinosi;
  public static final int umaps;

  static {
    arimo = 2131099648;
    arimob = 2131099649;
    arimobi = 2131099650;
    arimoi = 2131099651;
    cmaps = 2131099652;
    cmyk_rgb = 2131099653;
    cousine = 2131099654;
    cousineb = 2131099655;
    cousinebi = 2131099656;
    cousinei = 2131099657;
    rdf008 = 2131099664;
    rdf013 = 2131099665;
    tinos = 2131099666;
    tinosb = 2131099667;
    tinosbi = 2131099668;
    tinosi = 2131099669;
    umaps = 2131099670;
  }

}
