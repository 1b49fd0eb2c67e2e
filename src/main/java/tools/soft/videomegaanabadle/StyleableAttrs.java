/*
 * Holds fixed tables of integer attribute ids, one public array per styleable group, with no
 * methods and no behaviour beyond static initialisation. Each array is built once when the class
 * is first loaded and is then shared by every reader. Many values repeat across arrays and several
 * arrays are empty. Within each non-empty array the values are in ascending order, so any code
 * that reads entries by position depends on that order.
 */
package tools.soft.videomegaanabadle;

/**
 * Attribute id arrays for styleable resources.
 */
public final class StyleableAttrs {
  
  /**
   * The single entry sits at index 0, and asking for any higher index throws
   * ArrayIndexOutOfBoundsException. The final modifier fixes only the field's reference, so code
   * holding the array can still overwrite its entry, and every other reader then sees the new
   * value.
   */
  public static final int[] styleableAttrs001 = { 
    
2130968991
  };

  /**
   * This array has length 0, so any indexed read throws. It is still a distinct object, so
   * comparing it with == against another empty array here gives false.
   */
  public static final int[] styleableAttrs002 = { 
};

  public static final int[] styleableAttrs003 = { 
    
16842931
  };

  public static final int[] styleableAttrs004 = { 
    
16843071
  };

  public static final int[] styleableAttrs005 = {
};

  /**
   * The first value, 2130968658, is one past the last entry of styleableAttrs024 (2130968657) and
   * one below the first entry of styleableAttrs023 (2130968659).
   */
  public static final int[] styleableAttrs006 = { 
    
2130968658,
    
2130968665,
    
2130968770,
    
2130968962,
    
2130969206,
    
2130969303
  };

  public static final int[] styleableAttrs007 = { 
    
2130968912,
    
2130968993
  };

  /**
   * The three values are consecutive, so index i holds 2130968613 + i.
   */
  public static final int[] styleableAttrs008 = { 
    
2130968613,
    
2130968614,
    
2130968615
  };

  public static final int[] styleableAttrs009 = { 
};

  public static final int[] styleableAttrs010 = { 
    
2130969211
  };

  /**
   * It holds the same six values in the same order as styleableAttrs097, but the two are separate
   * objects. Writing into one leaves the other unchanged, and == between them is false while
   * java.util.Arrays.equals is true.
   */
  public static final int[] styleableAttrs011 = { 
    
16843036,
    
16843156,
    
16843157,
    
16843158,
    
16843532,
    
16843533
  };

  /**
   * The value 16843161 also appears as the sole entry of styleableAttrs098 and as the first entry
   * of styleableAttrs013.
   */
  public static final int[] styleableAttrs012 = { 
    
16842960,
    
16843161
  };

  public static final int[] styleableAttrs013 = { 
    
16843161,
    
16843849,
    
16843850,
    
16843851
  };

  public static final int[] styleableAttrs014 = { 
};

  /**
   * The run skips 2130969193, so positions stop matching offsets from the first value: index 2
   * holds 2130969194.
   */
  public static final int[] styleableAttrs015 = { 
    
2130969191,
    
2130969192,
    
2130969194,
    
2130969195
  };

  public static final int[] styleableAttrs016 = { 
    
2130969037,
    
2130969038
  };

  /**
   * The three larger values here and in styleableAttrs018 cover 2130969288 through 2130969292
   * between them. This array holds 2130969291 and 2130969292, after its own smaller first entry.
   */
  public static final int[] styleableAttrs017 = { 
    
16843033,
    
2130969182,
    
2130969291,
    
2130969292
  };

  public static final int[] styleableAttrs018 = { 
    
16843074,
    
2130969288,
    
2130969289,
    
2130969290
  };

  public static final int[] styleableAttrs019 = { 
    
16842804,
    
16843117,
    
16843118,
    
16843119,
    
16843120,
    
16843666,
    
16843667
  };

  public static final int[] styleableAttrs020 = { 
};

  public static final int[] styleableAttrs021 = { 
};

  /**
   * The thirteen values are consecutive, so index i holds 2130968629 + i; for example, index 12
   * holds 2130968641.
   */
  public static final int[] styleableAttrs022 = { 
    
2130968629,
    
2130968630,
    
2130968631,
    
2130968632,
    
2130968633,
    
2130968634,
    
2130968635,
    
2130968636,
    
2130968637,
    
2130968638,
    
2130968639,
    
2130968640,
    
2130968641
  };

  public static final int[] styleableAttrs023 = { 
    
2130968659,
    
2130968669,
    
2130968671,
    
2130968976,
    
2130969084,
    
2130969095,
    
2130969323
  };

  public static final int[] styleableAttrs024 = { 
    
2130968652,
    
2130968653,
    
2130968654,
    
2130968655,
    
2130968656,
    
2130968657
  };

  public static final int[] styleableAttrs025 = { 
};

  public static final int[] styleableAttrs026 = { 
};

  public static final int[] styleableAttrs027 = { 
};

  public static final int[] styleableAttrs028 = { 
    
2130968620
  };

  public static final int[] styleableAttrs029 = { 
};

  public static final int[] styleableAttrs030 = { 
};

  /**
   * The values 2130969158 and 2130969172 also appear in styleableAttrs069, at indexes 1 and 2
   * there.
   */
  public static final int[] styleableAttrs031 = { 
    
2130968727,
    
2130968744,
    
2130968745,
    
2130968746,
    
2130969158,
    
2130969171,
    
2130969172
  };

  public static final int[] styleableAttrs032 = { 
    
2130968755,
    
2130968756,
    
2130968757,
    
2130968758,
    
2130968759,
    
2130968760,
    
2130968761,
    
2130968762
  };

  public static final int[] styleableAttrs033 = { 
};

  public static final int[] styleableAttrs034 = { 
};

  /**
   * These two values, 2130969032 and 2130969033, fill the gap in styleableAttrs041, which jumps
   * from 2130969031 to 2130969034. Together the two arrays cover 2130969029 through 2130969036
   * once each.
   */
  public static final int[] styleableAttrs035 = { 
    
2130969032,
    
2130969033
  };

  public static final int[] styleableAttrs036 = { 
};

  public static final int[] styleableAttrs037 = { 
    
2130968672,
    
2130968796,
    
2130968833,
    
2130969277,
    
2130969278
  };

  public static final int[] styleableAttrs038 = { 
    
16843173,
    
16843551,
    
2130968621
  };

  /**
   * The value 2130968715 also appears as the first entry of both styleableAttrs073 and
   * styleableAttrs074.
   */
  public static final int[] styleableAttrs039 = { 
    
16843015,
    
2130968708,
    
2130968715,
    
2130968716
  };

  public static final int[] styleableAttrs040 = { 
    
2130969022,
    
2130969196
  };

  /**
   * The first entry, 16842931, equals the sole entry of styleableAttrs003 and the first entry of
   * styleableAttrs061.
   */
  public static final int[] styleableAttrs041 = { 
    
16842931,
    
2130969029,
    
2130969030,
    
2130969031,
    
2130969034,
    
2130969035,
    
2130969036
  };

  public static final int[] styleableAttrs042 = { 
    
2130968644,
    
2130968645,
    
2130968937,
    
2130968958,
    
2130968990
  };

  /**
   * The eleven values are consecutive, so index i holds 2130968863 + i.
   */
  public static final int[] styleableAttrs043 = { 
    
2130968863,
    
2130968864,
    
2130968865,
    
2130968866,
    
2130968867,
    
2130968868,
    
2130968869,
    
2130968870,
    
2130968871,
    
2130968872,
    
2130968873
  };

  public static final int[] styleableAttrs044 = { 
};

  public static final int[] styleableAttrs045 = { 
    
2130968892,
    
2130968921,
    
2130968967,
    
2130969166,
    
2130969169
  };

  public static final int[] styleableAttrs046 = { 
    
2130968674,
    
2130968675
  };

  public static final int[] styleableAttrs047 = { 
};

  /**
   * This array holds only the first entry of styleableAttrs046, at the same index 0.
   */
  public static final int[] styleableAttrs048 = { 
    
2130968674
  };

  public static final int[] styleableAttrs049 = { 
    
2130969015,
    
2130969044
  };

  public static final int[] styleableAttrs050 = { 
    
2130968941,
    
2130968942,
    
2130968943,
    
2130968944,
    
2130968945,
    
2130968946,
    
2130968947
  };

  public static final int[] styleableAttrs051 = { 
};

  public static final int[] styleableAttrs052 = { 
    
16843017,
    
16843264,
    
2130968951
  };

  public static final int[] styleableAttrs053 = { 
    
16842755,
    
16842960,
    
16842961
  };

  /**
   * This array is styleableAttrs053 without its middle entry, so 16842961 sits at index 1 here but
   * at index 2 there.
   */
  public static final int[] styleableAttrs054 = { 
    
16842755,
    
16842961
  };

  public static final int[] styleableAttrs055 = { 
};

  public static final int[] styleableAttrs056 = { 
    
16843173,
    
16844052
  };

  public static final int[] styleableAttrs057 = { 
    
16842976,
    
16843049,
    
16843685,
    
2130968861
  };

  /**
   * Together with styleableAttrs085 and styleableAttrs110, this array covers 2130969098 through
   * 2130969104 once each. It holds 2130969099, 2130969101 and 2130969102, styleableAttrs085 holds
   * 2130969098 and 2130969104, and styleableAttrs110 holds 2130969100 and 2130969103.
   */
  public static final int[] styleableAttrs058 = { 
    
2130969099,
    
2130969101,
    
2130969102
  };

  public static final int[] styleableAttrs059 = { 
    
2130968625,
    
2130968799,
    
2130969157
  };

  public static final int[] styleableAttrs060 = { 
};

  public static final int[] styleableAttrs061 = { 
    
16842931,
    
16842996,
    
16842997,
    
16843137
  };

  public static final int[] styleableAttrs062 = { 
    
16843436,
    
16843437
  };

  public static final int[] styleableAttrs063 = { 
    
2130968753,
    
2130968987,
    
2130968988
  };

  public static final int[] styleableAttrs064 = {
};

  /**
   * The four values are consecutive, starting one past the first entry of styleableAttrs023.
   */
  public static final int[] styleableAttrs065 = { 
    
2130968660,
    
2130968661,
    
2130968662,
    
2130968663
  };

  public static final int[] styleableAttrs066 = { 
    
2130969062,
    
2130969063,
    
2130969064,
    
2130969065,
    
2130969066
  };

  public static final int[] styleableAttrs067 = { 
    
16843296
  };

  public static final int[] styleableAttrs068 = { 
};

  public static final int[] styleableAttrs069 = { 
    
2130968726,
    
2130969158,
    
2130969172
  };

  public static final int[] styleableAttrs070 = { 
};

  public static final int[] styleableAttrs071 = { 
};

  public static final int[] styleableAttrs072 = { 
};

  public static final int[] styleableAttrs073 = { 
    
2130968715,
    
2130969321
  };

  /**
   * This array holds the same values in the same order as styleableAttrs073 but is a separate
   * object. styleableAttrs100 holds only their second entry.
   */
  public static final int[] styleableAttrs074 = { 
    
2130968715,
    
2130969321
  };

  /**
   * These two values are also the first two entries of styleableAttrs091, at the same indexes.
   */
  public static final int[] styleableAttrs075 = { 
    
2130969159,
    
2130969162
  };

  public static final int[] styleableAttrs076 = { 
    
16844159,
    
2130969043
  };

  /**
   * This array is styleableAttrs076 with 16842804 put in front, so each shared value sits one
   * index later here. For example, 16844159 is at index 0 there and at index 1 here.
   */
  public static final int[] styleableAttrs077 = { 
    
16842804,
    
16844159,
    
2130969043
  };

  public static final int[] styleableAttrs078 = { 
    
16842766,
    
16842960,
    
16843156,
    
16843230,
    
16843231,
    
16843232
  };

  public static final int[] styleableAttrs079 = { 
};

  public static final int[] styleableAttrs080 = { 
};

  public static final int[] styleableAttrs081 = { 
};

  public static final int[] styleableAttrs082 = { 
    
16843126,
    
16843465,
    
2130969097
  };

  public static final int[] styleableAttrs083 = { 
    
2130969190
  };

  public static final int[] styleableAttrs084 = { 
    
2130969322
  };

  public static final int[] styleableAttrs085 = { 
    
2130969098,
    
2130969104
  };

  public static final int[] styleableAttrs086 = { 
};

  public static final int[] styleableAttrs087 = { 
    
2130968995
  };

  public static final int[] styleableAttrs088 = { 
    
2130968681
  };

  public static final int[] styleableAttrs089 = { 
};

  /**
   * The run skips 2130968833, which appears in styleableAttrs037. Indexes 0 to 4 hold 2130968828 +
   * i, and from index 5 on they hold 2130968829 + i.
   */
  public static final int[] styleableAttrs090 = { 
    
2130968828,
    
2130968829,
    
2130968830,
    
2130968831,
    
2130968832,
    
2130968834,
    
2130968835,
    
2130968836,
    
2130968837,
    
2130968838
  };

  public static final int[] styleableAttrs091 = { 
    
2130969159,
    
2130969162,
    
2130969199,
    
2130969200
  };

  public static final int[] styleableAttrs092 = { 
    
2130968712,
    
2130968793,
    
2130969147
  };

  public static final int[] styleableAttrs093 = { 
};

  public static final int[] styleableAttrs094 = { 
    
2130969174,
    
2130969175,
    
2130969176
  };

  public static final int[] styleableAttrs095 = { 
};

  public static final int[] styleableAttrs096 = { 
    
16842930,
    
16843126,
    
16843131,
    
16843362,
    
2130969123
  };

  public static final int[] styleableAttrs097 = { 
    
16843036,
    
16843156,
    
16843157,
    
16843158,
    
16843532,
    
16843533
  };

  public static final int[] styleableAttrs098 = { 
    
16843161
  };

  public static final int[] styleableAttrs099 = { 
};

  public static final int[] styleableAttrs100 = { 
    
2130969321
  };

  public static final int[] styleableAttrs101 = { 
    
16842754,
    
16842994,
    
16843087
  };

  /**
   * The twenty-five values skip only 2130969238. Indexes 0 to 21 hold 2130969216 + i, and from
   * index 22 on they hold 2130969217 + i; for example, index 22 holds 2130969239.
   */
  public static final int[] styleableAttrs102 = { 
    
2130969216,
    
2130969217,
    
2130969218,
    
2130969219,
    
2130969220,
    
2130969221,
    
2130969222,
    
2130969223,
    
2130969224,
    
2130969225,
    
2130969226,
    
2130969227,
    
2130969228,
    
2130969229,
    
2130969230,
    
2130969231,
    
2130969232,
    
2130969233,
    
2130969234,
    
2130969235,
    
2130969236,
    
2130969237,
    
2130969239,
    
2130969240,
    
2130969241
  };

  public static final int[] styleableAttrs103 = { 
};

  public static final int[] styleableAttrs104 = { 
    
2130969269
  };

  public static final int[] styleableAttrs105 = { 
};

  public static final int[] styleableAttrs106 = { 
    
16842804,
    
2130968902,
    
2130968903
  };

  /**
   * Each value sits one below the first entry of another array: 2130968628 below
   * styleableAttrs022, 2130968754 below styleableAttrs032, and 2130968862 below styleableAttrs043.
   */
  public static final int[] styleableAttrs107 = { 
    
2130968628,
    
2130968754,
    
2130968862
  };

  public static final int[] styleableAttrs108 = { 
};

  /**
   * This array contains 16843071, the sole entry of styleableAttrs004, and 2130968667, which is
   * also the second entry of styleableAttrs111.
   */
  public static final int[] styleableAttrs109 = { 
    
16842804,
    
16842965,
    
16842998,
    
16843071,
    
16843072,
    
16843087,
    
2130968667
  };

  public static final int[] styleableAttrs110 = { 
    
16842752,
    
16842970,
    
2130969100,
    
2130969103,
    
2130969274
  };

  public static final int[] styleableAttrs111 = { 
    
16842964,
    
2130968667,
    
2130968668
  };

  public static final int[] styleableAttrs112 = { 
    
16842948
  };

  public static final int[] styleableAttrs113 = { 
    
16842960,
    
16842994,
    
16842995
  };

  /**
   * This array, styleableAttrs115 and styleableAttrs116 split 2130968800 through 2130968811 with
   * no value repeated among them. This one takes 2130968800, 2130968802, 2130968803, 2130968807,
   * 2130968808 and 2130968810.
   */
  public static final int[] styleableAttrs114 = { 
    
2130968800,
    
2130968802,
    
2130968803,
    
2130968807,
    
2130968808,
    
2130968810
  };

  public static final int[] styleableAttrs115 = { 
    
2130968801,
    
2130968805,
    
2130968806,
    
2130968811
  };

  /**
   * Its two entries, 2130968804 and 2130968809, are the only values in 2130968800 through
   * 2130968811 that neither styleableAttrs114 nor styleableAttrs115 holds.
   */
  public static final int[] styleableAttrs116 = { 
    
2130968804,
    
2130968809
  };

}
