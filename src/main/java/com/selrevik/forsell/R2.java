/*
 * Holds integer resource identifiers as compile-time constants in the nested classes Anim, Attr,
 * Color2, Strings, Drawable2, Id, Layout, Dimen and Style, plus attribute arrays and array
 * positions in Styleable. Each identifier's decimal value equals the hexadecimal number after the
 * last underscore of its field name, so 0x7f040000 is written as 2130968576. All names in one
 * nested class share the same upper sixteen bits, and the third byte tells the groups apart. There
 * are no methods and no mutable int state, so nothing depends on call order. Styleable's arrays
 * repeat selected Attr values, and its index constants give positions inside those arrays.
 */
package com.selrevik.forsell;

// Resource identifiers; each field name carries the hexadecimal resource id it holds.
public final class R2 {
	/**
	 * Four identifiers, 0x7f040000 through 0x7f040003, with no entry skipped or repeated. Their
	 * shared upper half 0x7f04 with a zero low half gives the base 2130968576. Each field adds its
	 * low sixteen bits to that base.
	 */
	public static final class Anim {
		/**
		 * Worked value: 0x7f000000 is 2130706432, and 0x040000 is 262144, so 0x7f040000 =
		 * 2130706432 + 262144 = 2130968576, the base of this group with entry 0.
		 */
		public static final int anim_7f040000 = 2130968576;

		/**
		 * Entry 1 on the group base: 2130968576 + 1 = 2130968577.
		 */
		public static final int anim_7f040001 = 2130968577;

		/**
		 * Entry 2 on the same base gives 2130968578. Neighbouring fields in Anim differ by exactly
		 * one because their low halves are consecutive.
		 */
		public static final int anim_7f040002 = 2130968578;

		/**
		 * Highest entry in Anim, 2130968576 + 3 = 2130968579. These fields are static final ints
		 * initialised with literals, so Java copies each value into every class that reads it at
		 * compile time; a changed value reaches other classes only after they are recompiled.
		 */
		public static final int anim_7f040003 = 2130968579;

	}

	/**
	 * Nineteen identifiers whose low halves cover 0x00 through 0x12 exactly once, on the base
	 * 0x7f010000 = 2130706432 + 65536 = 2130771968. The fields are declared out of numeric order,
	 * which changes nothing because Java code reads them by name. Three Styleable arrays list
	 * these same values, so a change here must be matched there.
	 */
	public static final class Attr {
		/**
		 * 2130771968 + 2 = 2130771970. This value sits at position 2 of Styleable.attrs_7f010000,
		 * which is why Styleable.attrs_7f010000_attr_7f010002 is 2.
		 */
		public static final int attr_7f010002 = 2130771970;

		/**
		 * 2130771968 + 3 = 2130771971, the fourth element (position 3) of
		 * Styleable.attrs_7f010000.
		 */
		public static final int attr_7f010003 = 2130771971;

		/**
		 * Entry 0x10 is 16, so 2130771968 + 16 = 2130771984. It opens Styleable.attrs_7f010010, so
		 * its position there is 0 even though its entry number is 16.
		 */
		public static final int attr_7f010010 = 2130771984;

		/**
		 * 2130771968 + 17 = 2130771985, at position 1 of Styleable.attrs_7f010010 because 0x11 -
		 * 0x10 = 1.
		 */
		public static final int attr_7f010011 = 2130771985;

		/**
		 * 2130771968 + 18 = 2130771986. This is the largest Attr value and the last element of
		 * Styleable.attrs_7f010010, at position 2.
		 */
		public static final int attr_7f010012 = 2130771986;

		/**
		 * 2130771968 + 1 = 2130771969, at position 1 of Styleable.attrs_7f010000.
		 */
		public static final int attr_7f010001 = 2130771969;

		/**
		 * Equal to the Attr base itself, 2130771968, with a low half of zero. It is element 0 of
		 * Styleable.attrs_7f010000.
		 */
		public static final int attr_7f010000 = 2130771968;

		/**
		 * 2130771968 + 4 = 2130771972. This closes Styleable.attrs_7f010000, whose five elements
		 * run from entry 0 to entry 4.
		 */
		public static final int attr_7f010004 = 2130771972;

		/**
		 * Entry 0x0f is 15, so 2130771968 + 15 = 2130771983. It is the eleventh and last element
		 * of Styleable.attrs_7f010005, at position 15 - 5 = 10.
		 */
		public static final int attr_7f01000f = 2130771983;

		/**
		 * Entry 0x0a is 10, giving 2130771978. Its position in Styleable.attrs_7f010005 is 10 - 5
		 * = 5.
		 */
		public static final int attr_7f01000a = 2130771978;

		public static final int attr_7f01000b = 2130771979;

		public static final int attr_7f01000c = 2130771980;

		public static final int attr_7f01000d = 2130771981;

		public static final int attr_7f01000e = 2130771982;

		/**
		 * 2130771968 + 5 = 2130771973. This value opens Styleable.attrs_7f010005, so entries 0x05
		 * through 0x0f map to positions 0 through 10 by subtracting 5.
		 */
		public static final int attr_7f010005 = 2130771973;

		public static final int attr_7f010006 = 2130771974;

		public static final int attr_7f010007 = 2130771975;

		public static final int attr_7f010008 = 2130771976;

		/**
		 * 2130771968 + 9 = 2130771977, at position 9 - 5 = 4 in Styleable.attrs_7f010005. Entries
		 * 0x00 to 0x04, 0x05 to 0x0f and 0x10 to 0x12 each fall in exactly one of the three
		 * arrays.
		 */
		public static final int attr_7f010009 = 2130771977;

	}

	/**
	 * Twenty-eight identifiers whose low halves cover 0x00 through 0x1b once each, on the base
	 * 0x7f050000 = 2130706432 + 327680 = 2131034112. Source order is not numeric order, so the
	 * field next to another in the file need not hold the next value.
	 */
	public static final class Color2 {
		/**
		 * 2131034112 + 2 = 2131034114.
		 */
		public static final int color_7f050002 = 2131034114;

		public static final int color_7f050006 = 2131034118;

		/**
		 * Entry 0x0a is 10, so 2131034112 + 10 = 2131034122.
		 */
		public static final int color_7f05000a = 2131034122;

		public static final int color_7f05000e = 2131034126;

		/**
		 * The group base itself, 2131034112, with a low half of zero.
		 */
		public static final int color_7f050000 = 2131034112;

		public static final int color_7f050005 = 2131034117;

		/**
		 * Entry 0x1b is 27, so 2131034112 + 27 = 2131034139, the largest value in Color2.
		 */
		public static final int color_7f05001b = 2131034139;

		/**
		 * Entry 0x15 is 21, giving 2131034133.
		 */
		public static final int color_7f050015 = 2131034133;

		public static final int color_7f05000f = 2131034127;

		public static final int color_7f050004 = 2131034116;

		public static final int color_7f050010 = 2131034128;

		public static final int color_7f050007 = 2131034119;

		public static final int color_7f050019 = 2131034137;

		public static final int color_7f05001a = 2131034138;

		public static final int color_7f05000b = 2131034123;

		public static final int color_7f050003 = 2131034115;

		public static final int color_7f050018 = 2131034136;

		public static final int color_7f050017 = 2131034135;

		public static final int color_7f050016 = 2131034134;

		public static final int color_7f050014 = 2131034132;

		public static final int color_7f050013 = 2131034131;

		public static final int color_7f050011 = 2131034129;

		public static final int color_7f050012 = 2131034130;

		public static final int color_7f05000d = 2131034125;

		public static final int color_7f05000c = 2131034124;

		public static final int color_7f050009 = 2131034121;

		public static final int color_7f050008 = 2131034120;

		/**
		 * 2131034112 + 1 = 2131034113. Together with the zero entry on 67, this completes the set
		 * 0x00 through 0x1b.
		 */
		public static final int color_7f050001 = 2131034113;

	}

	/**
	 * Five identifiers with low halves 0x00 through 0x04, on the base 0x7f060000 = 2130706432 +
	 * 393216 = 2131099648. They are declared in the order 4, 3, 1, 2, 0, which has no effect on
	 * their values.
	 */
	public static final class Strings {
		/**
		 * 2131099648 + 4 = 2131099652, the highest entry in Strings.
		 */
		public static final int string_7f060004 = 2131099652;

		/**
		 * 2131099648 + 3 = 2131099651.
		 */
		public static final int string_7f060003 = 2131099651;

		public static final int string_7f060001 = 2131099649;

		public static final int string_7f060002 = 2131099650;

		/**
		 * The group base 2131099648 with a low half of zero.
		 */
		public static final int string_7f060000 = 2131099648;

	}

	/**
	 * 124 identifiers whose low halves cover 0x00 through 0x7b once each, on the base 0x7f020000 =
	 * 2130706432 + 131072 = 2130837504. They are declared in runs: 0x1a–0x33, then 0x00,
	 * 0x4e–0x67, 0x34–0x4d, 0x01, 0x68–0x7b and finally 0x02–0x19. Place in the file therefore
	 * says nothing about numeric order.
	 */
	public static final class Drawable2 {
		/**
		 * Entry 0x1a is 26, so 2130837504 + 26 = 2130837530. This starts the first run, which ends
		 * at 0x33 (51), or 2130837555, on 181.
		 */
		public static final int drawable_7f02001a = 2130837530;

		public static final int drawable_7f02001b = 2130837531;

		public static final int drawable_7f02001c = 2130837532;

		public static final int drawable_7f02001d = 2130837533;

		public static final int drawable_7f02001e = 2130837534;

		public static final int drawable_7f02001f = 2130837535;

		public static final int drawable_7f020020 = 2130837536;

		public static final int drawable_7f020021 = 2130837537;

		public static final int drawable_7f020022 = 2130837538;

		public static final int drawable_7f020023 = 2130837539;

		public static final int drawable_7f020024 = 2130837540;

		public static final int drawable_7f020025 = 2130837541;

		public static final int drawable_7f020026 = 2130837542;

		public static final int drawable_7f020027 = 2130837543;

		public static final int drawable_7f020028 = 2130837544;

		public static final int drawable_7f020029 = 2130837545;

		public static final int drawable_7f02002a = 2130837546;

		public static final int drawable_7f02002b = 2130837547;

		public static final int drawable_7f02002c = 2130837548;

		public static final int drawable_7f02002d = 2130837549;

		public static final int drawable_7f02002e = 2130837550;

		public static final int drawable_7f02002f = 2130837551;

		public static final int drawable_7f020030 = 2130837552;

		public static final int drawable_7f020031 = 2130837553;

		public static final int drawable_7f020032 = 2130837554;

		public static final int drawable_7f020033 = 2130837555;

		/**
		 * The group base 2130837504 with a low half of zero, placed alone between two runs.
		 */
		public static final int drawable_7f020000 = 2130837504;

		/**
		 * Entry 0x4e is 78, giving 2130837582. The run continues to 0x67 (103), or 2130837607, on
		 * 235.
		 */
		public static final int drawable_7f02004e = 2130837582;

		public static final int drawable_7f02004f = 2130837583;

		public static final int drawable_7f020050 = 2130837584;

		public static final int drawable_7f020051 = 2130837585;

		public static final int drawable_7f020052 = 2130837586;

		public static final int drawable_7f020053 = 2130837587;

		public static final int drawable_7f020054 = 2130837588;

		public static final int drawable_7f020055 = 2130837589;

		public static final int drawable_7f020056 = 2130837590;

		public static final int drawable_7f020057 = 2130837591;

		public static final int drawable_7f020058 = 2130837592;

		public static final int drawable_7f020059 = 2130837593;

		public static final int drawable_7f02005a = 2130837594;

		public static final int drawable_7f02005b = 2130837595;

		public static final int drawable_7f02005c = 2130837596;

		public static final int drawable_7f02005d = 2130837597;

		public static final int drawable_7f02005e = 2130837598;

		public static final int drawable_7f02005f = 2130837599;

		public static final int drawable_7f020060 = 2130837600;

		public static final int drawable_7f020061 = 2130837601;

		public static final int drawable_7f020062 = 2130837602;

		public static final int drawable_7f020063 = 2130837603;

		public static final int drawable_7f020064 = 2130837604;

		public static final int drawable_7f020065 = 2130837605;

		public static final int drawable_7f020066 = 2130837606;

		public static final int drawable_7f020067 = 2130837607;

		/**
		 * Entry 0x34 is 52, so 2130837556. This run ends at 0x4d (77) on 287, which fills the gap
		 * between the first run's 0x33 and the 0x4e run.
		 */
		public static final int drawable_7f020034 = 2130837556;

		public static final int drawable_7f020035 = 2130837557;

		public static final int drawable_7f020036 = 2130837558;

		public static final int drawable_7f020037 = 2130837559;

		public static final int drawable_7f020038 = 2130837560;

		public static final int drawable_7f020039 = 2130837561;

		public static final int drawable_7f02003a = 2130837562;

		public static final int drawable_7f02003b = 2130837563;

		public static final int drawable_7f02003c = 2130837564;

		public static final int drawable_7f02003d = 2130837565;

		public static final int drawable_7f02003e = 2130837566;

		public static final int drawable_7f02003f = 2130837567;

		public static final int drawable_7f020040 = 2130837568;

		public static final int drawable_7f020041 = 2130837569;

		public static final int drawable_7f020042 = 2130837570;

		public static final int drawable_7f020043 = 2130837571;

		public static final int drawable_7f020044 = 2130837572;

		public static final int drawable_7f020045 = 2130837573;

		public static final int drawable_7f020046 = 2130837574;

		public static final int drawable_7f020047 = 2130837575;

		public static final int drawable_7f020048 = 2130837576;

		public static final int drawable_7f020049 = 2130837577;

		public static final int drawable_7f02004a = 2130837578;

		public static final int drawable_7f02004b = 2130837579;

		public static final int drawable_7f02004c = 2130837580;

		public static final int drawable_7f02004d = 2130837581;

		/**
		 * 2130837504 + 1 = 2130837505.
		 */
		public static final int drawable_7f020001 = 2130837505;

		/**
		 * Entry 0x68 is 104, giving 2130837608. This run picks up right after the 0x67 entry on
		 * 235.
		 */
		public static final int drawable_7f020068 = 2130837608;

		public static final int drawable_7f020069 = 2130837609;

		public static final int drawable_7f02006a = 2130837610;

		public static final int drawable_7f02006b = 2130837611;

		public static final int drawable_7f02006c = 2130837612;

		public static final int drawable_7f02006d = 2130837613;

		public static final int drawable_7f02006e = 2130837614;

		public static final int drawable_7f02006f = 2130837615;

		public static final int drawable_7f020070 = 2130837616;

		public static final int drawable_7f020071 = 2130837617;

		public static final int drawable_7f020072 = 2130837618;

		public static final int drawable_7f020073 = 2130837619;

		public static final int drawable_7f020074 = 2130837620;

		public static final int drawable_7f020075 = 2130837621;

		public static final int drawable_7f020076 = 2130837622;

		public static final int drawable_7f020077 = 2130837623;

		public static final int drawable_7f020078 = 2130837624;

		public static final int drawable_7f020079 = 2130837625;

		public static final int drawable_7f02007a = 2130837626;

		/**
		 * Entry 0x7b is 123, so 2130837504 + 123 = 2130837627, the largest value in Drawable2.
		 */
		public static final int drawable_7f02007b = 2130837627;

		/**
		 * 2130837504 + 2 = 2130837506. This last run reaches 0x19 (25), or 2130837529, on 377,
		 * closing the gap before 0x1a.
		 */
		public static final int drawable_7f020002 = 2130837506;

		public static final int drawable_7f020003 = 2130837507;

		public static final int drawable_7f020004 = 2130837508;

		public static final int drawable_7f020005 = 2130837509;

		public static final int drawable_7f020006 = 2130837510;

		public static final int drawable_7f020007 = 2130837511;

		public static final int drawable_7f020008 = 2130837512;

		public static final int drawable_7f020009 = 2130837513;

		public static final int drawable_7f02000a = 2130837514;

		public static final int drawable_7f02000b = 2130837515;

		public static final int drawable_7f02000c = 2130837516;

		public static final int drawable_7f02000d = 2130837517;

		public static final int drawable_7f02000e = 2130837518;

		public static final int drawable_7f02000f = 2130837519;

		public static final int drawable_7f020010 = 2130837520;

		public static final int drawable_7f020011 = 2130837521;

		public static final int drawable_7f020012 = 2130837522;

		public static final int drawable_7f020013 = 2130837523;

		public static final int drawable_7f020014 = 2130837524;

		public static final int drawable_7f020015 = 2130837525;

		public static final int drawable_7f020016 = 2130837526;

		public static final int drawable_7f020017 = 2130837527;

		public static final int drawable_7f020018 = 2130837528;

		public static final int drawable_7f020019 = 2130837529;

	}

	/**
	 * 528 fields, and the name range 0x7f090000 through 0x7f09020f spans exactly 528 values. The
	 * base is 0x7f090000 = 2130706432 + 589824 = 2131296256. Fields are declared in no numeric
	 * order, so always look a value up by its name rather than by its place in this file.
	 */
	public static final class Id {
		/**
		 * Entry 0x0c is 12, so 2131296256 + 12 = 2131296268.
		 */
		public static final int id_7f09000c = 2131296268;

		public static final int id_7f090003 = 2131296259;

		public static final int id_7f09003f = 2131296319;

		public static final int id_7f090083 = 2131296387;

		/**
		 * Entry 0x171 is 369, so 2131296256 + 369 = 2131296625. Entries at 0x100 and above use a
		 * third hexadecimal digit, but the low half stays far below 0x10000, so it never reaches
		 * the 0x7f09 upper half.
		 */
		public static final int id_7f090171 = 2131296625;

		public static final int id_7f09016c = 2131296620;

		public static final int id_7f09003c = 2131296316;

		public static final int id_7f0900dc = 2131296476;

		public static final int id_7f09003d = 2131296317;

		public static final int id_7f090170 = 2131296624;

		public static final int id_7f0901cc = 2131296716;

		public static final int id_7f0901d0 = 2131296720;

		public static final int id_7f0901cf = 2131296719;

		public static final int id_7f0901cd = 2131296717;

		public static final int id_7f0901ce = 2131296718;

		public static final int id_7f09015c = 2131296604;

		public static final int id_7f0900e0 = 2131296480;

		public static final int id_7f0900b6 = 2131296438;

		public static final int id_7f090109 = 2131296521;

		public static final int id_7f0900fd = 2131296509;

		public static final int id_7f0900fc = 2131296508;

		public static final int id_7f090146 = 2131296582;

		public static final int id_7f0901c5 = 2131296709;

		public static final int id_7f0901bd = 2131296701;

		public static final int id_7f090113 = 2131296531;

		public static final int id_7f090112 = 2131296530;

		public static final int id_7f090180 = 2131296640;

		public static final int id_7f09002e = 2131296302;

		public static final int id_7f09003b = 2131296315;

		public static final int id_7f09003a = 2131296314;

		public static final int id_7f09002c = 2131296300;

		public static final int id_7f090039 = 2131296313;

		public static final int id_7f09002b = 2131296299;

		public static final int id_7f09002f = 2131296303;

		public static final int id_7f09002d = 2131296301;

		public static final int id_7f09002a = 2131296298;

		public static final int id_7f090038 = 2131296312;

		public static final int id_7f090162 = 2131296610;

		public static final int id_7f090160 = 2131296608;

		public static final int id_7f090163 = 2131296611;

		public static final int id_7f090164 = 2131296612;

		/**
		 * Entry 0x200 is 512, giving 2131296768.
		 */
		public static final int id_7f090200 = 2131296768;

		public static final int id_7f0900fe = 2131296510;

		public static final int id_7f090124 = 2131296548;

		public static final int id_7f090125 = 2131296549;

		public static final int id_7f090175 = 2131296629;

		public static final int id_7f09005b = 2131296347;

		public static final int id_7f09006c = 2131296364;

		public static final int id_7f09012c = 2131296556;

		public static final int id_7f090136 = 2131296566;

		public static final int id_7f090134 = 2131296564;

		public static final int id_7f090152 = 2131296594;

		public static final int id_7f09014b = 2131296587;

		public static final int id_7f09000a = 2131296266;

		public static final int id_7f0900c2 = 2131296450;

		public static final int id_7f090195 = 2131296661;

		public static final int id_7f090009 = 2131296265;

		public static final int id_7f090176 = 2131296630;

		public static final int id_7f0900c3 = 2131296451;

		public static final int id_7f090202 = 2131296770;

		public static final int id_7f0901c1 = 2131296705;

		public static final int id_7f09001e = 2131296286;

		public static final int id_7f09017b = 2131296635;

		public static final int id_7f09005d = 2131296349;

		public static final int id_7f0900db = 2131296475;

		public static final int id_7f090177 = 2131296631;

		public static final int id_7f090022 = 2131296290;

		public static final int id_7f09006a = 2131296362;

		public static final int id_7f090179 = 2131296633;

		public static final int id_7f09017d = 2131296637;

		public static final int id_7f090187 = 2131296647;

		public static final int id_7f090188 = 2131296648;

		public static final int id_7f090026 = 2131296294;

		public static final int id_7f090089 = 2131296393;

		public static final int id_7f090182 = 2131296642;

		public static final int id_7f090186 = 2131296646;

		public static final int id_7f090189 = 2131296649;

		public static final int id_7f0901e6 = 2131296742;

		public static final int id_7f090057 = 2131296343;

		public static final int id_7f09017f = 2131296639;

		public static final int id_7f0901b3 = 2131296691;

		public static final int id_7f09007b = 2131296379;

		public static final int id_7f0900ad = 2131296429;

		public static final int id_7f0900c8 = 2131296456;

		public static final int id_7f0900c6 = 2131296454;

		public static final int id_7f09000e = 2131296270;

		public static final int id_7f090096 = 2131296406;

		public static final int id_7f0901d6 = 2131296726;

		public static final int id_7f090183 = 2131296643;

		public static final int id_7f090181 = 2131296641;

		public static final int id_7f0901d5 = 2131296725;

		public static final int id_7f09008f = 2131296399;

		public static final int id_7f09008e = 2131296398;

		public static final int id_7f09018e = 2131296654;

		public static final int id_7f090204 = 2131296772;

		public static final int id_7f090047 = 2131296327;

		public static final int id_7f09011f = 2131296543;

		public static final int id_7f0900e1 = 2131296481;

		public static final int id_7f09019b = 2131296667;

		public static final int id_7f0900c0 = 2131296448;

		public static final int id_7f090053 = 2131296339;

		public static final int id_7f090084 = 2131296388;

		public static final int id_7f0900bd = 2131296445;

		public static final int id_7f090085 = 2131296389;

		public static final int id_7f0900c9 = 2131296457;

		public static final int id_7f09015f = 2131296607;

		public static final int id_7f0900dd = 2131296477;

		public static final int id_7f0900a1 = 2131296417;

		public static final int id_7f09001a = 2131296282;

		public static final int id_7f090013 = 2131296275;

		public static final int id_7f090034 = 2131296308;

		public static final int id_7f0901d3 = 2131296723;

		public static final int id_7f090075 = 2131296373;

		public static final int id_7f090033 = 2131296307;

		public static final int id_7f090076 = 2131296374;

		public static final int id_7f09007a = 2131296378;

		public static final int id_7f090032 = 2131296306;

		public static final int id_7f090031 = 2131296305;

		public static final int id_7f090078 = 2131296376;

		public static final int id_7f090077 = 2131296375;

		public static final int id_7f090074 = 2131296372;

		public static final int id_7f090060 = 2131296352;

		public static final int id_7f090094 = 2131296404;

		public static final int id_7f090067 = 2131296359;

		/**
		 * Entry 0x114 is 276, so 2131296256 + 276 = 2131296532.
		 */
		public static final int id_7f090114 = 2131296532;

		public static final int id_7f090025 = 2131296293;

		public static final int id_7f090161 = 2131296609;

		public static final int id_7f0900d7 = 2131296471;

		public static final int id_7f0900d6 = 2131296470;

		public static final int id_7f090099 = 2131296409;

		public static final int id_7f09007f = 2131296383;

		public static final int id_7f0901b2 = 2131296690;

		public static final int id_7f0900a3 = 2131296419;

		public static final int id_7f0900d9 = 2131296473;

		public static final int id_7f090081 = 2131296385;

		public static final int id_7f090054 = 2131296340;

		public static final int id_7f0900ba = 2131296442;

		public static final int id_7f09009d = 2131296413;

		public static final int id_7f09009c = 2131296412;

		public static final int id_7f09012a = 2131296554;

		public static final int id_7f09004b = 2131296331;

		public static final int id_7f090068 = 2131296360;

		public static final int id_7f0900c4 = 2131296452;

		public static final int id_7f0900ac = 2131296428;

		public static final int id_7f090027 = 2131296295;

		public static final int id_7f090014 = 2131296276;

		public static final int id_7f090015 = 2131296277;

		public static final int id_7f0900e9 = 2131296489;

		public static final int id_7f0900e7 = 2131296487;

		public static final int id_7f0900ef = 2131296495;

		public static final int id_7f0900ea = 2131296490;

		public static final int id_7f0900ed = 2131296493;

		public static final int id_7f0900ee = 2131296494;

		public static final int id_7f0900e5 = 2131296485;

		public static final int id_7f0900eb = 2131296491;

		public static final int id_7f090019 = 2131296281;

		public static final int id_7f090018 = 2131296280;

		public static final int id_7f090016 = 2131296278;

		public static final int id_7f0900e8 = 2131296488;

		public static final int id_7f0900f8 = 2131296504;

		/**
		 * 2131296256 + 5 = 2131296261.
		 */
		public static final int id_7f090005 = 2131296261;

		public static final int id_7f09001f = 2131296287;

		public static final int id_7f0900c7 = 2131296455;

		public static final int id_7f09000f = 2131296271;

		public static final int id_7f0900ca = 2131296458;

		public static final int id_7f090006 = 2131296262;

		public static final int id_7f090107 = 2131296519;

		public static final int id_7f090106 = 2131296518;

		public static final int id_7f09001c = 2131296284;

		public static final int id_7f090110 = 2131296528;

		public static final int id_7f090111 = 2131296529;

		public static final int id_7f0900f9 = 2131296505;

		public static final int id_7f090011 = 2131296273;

		public static final int id_7f090108 = 2131296520;

		public static final int id_7f090007 = 2131296263;

		public static final int id_7f0901c2 = 2131296706;

		public static final int id_7f0900cb = 2131296459;

		public static final int id_7f0900cd = 2131296461;

		public static final int id_7f0900fa = 2131296506;

		public static final int id_7f090080 = 2131296384;

		public static final int id_7f0900d2 = 2131296466;

		public static final int id_7f090093 = 2131296403;

		public static final int id_7f090092 = 2131296402;

		public static final int id_7f090049 = 2131296329;

		public static final int id_7f0901bc = 2131296700;

		public static final int id_7f0900a4 = 2131296420;

		public static final int id_7f09020b = 2131296779;

		public static final int id_7f0901e0 = 2131296736;

		public static final int id_7f0901de = 2131296734;

		public static final int id_7f0901df = 2131296735;

		public static final int id_7f0901dc = 2131296732;

		public static final int id_7f0901dd = 2131296733;

		public static final int id_7f09018f = 2131296655;

		public static final int id_7f090197 = 2131296663;

		public static final int id_7f090173 = 2131296627;

		public static final int id_7f090167 = 2131296615;

		public static final int id_7f090048 = 2131296328;

		public static final int id_7f090010 = 2131296272;

		public static final int id_7f090193 = 2131296659;

		public static final int id_7f090088 = 2131296392;

		public static final int id_7f090087 = 2131296391;

		public static final int id_7f090056 = 2131296342;

		public static final int id_7f09015b = 2131296603;

		public static final int id_7f090017 = 2131296279;

		public static final int id_7f0901d7 = 2131296727;

		public static final int id_7f090086 = 2131296390;

		public static final int id_7f090035 = 2131296309;

		public static final int id_7f090199 = 2131296665;

		public static final int id_7f090104 = 2131296516;

		public static final int id_7f090198 = 2131296664;

		public static final int id_7f090118 = 2131296536;

		public static final int id_7f09019a = 2131296666;

		public static final int id_7f0900e6 = 2131296486;

		public static final int id_7f0900ec = 2131296492;

		public static final int id_7f090209 = 2131296777;

		public static final int id_7f090208 = 2131296776;

		public static final int id_7f090207 = 2131296775;

		public static final int id_7f0900da = 2131296474;

		public static final int id_7f0900f6 = 2131296502;

		public static final int id_7f090156 = 2131296598;

		public static final int id_7f090155 = 2131296597;

		public static final int id_7f0901db = 2131296731;

		public static final int id_7f0901d9 = 2131296729;

		public static final int id_7f0901d8 = 2131296728;

		public static final int id_7f0901da = 2131296730;

		public static final int id_7f090030 = 2131296304;

		public static final int id_7f0901a2 = 2131296674;

		public static final int id_7f09018a = 2131296650;

		public static final int id_7f0901e9 = 2131296745;

		public static final int id_7f0901e8 = 2131296744;

		public static final int id_7f0901e5 = 2131296741;

		public static final int id_7f0901e7 = 2131296743;

		public static final int id_7f0901ba = 2131296698;

		/**
		 * Entry 0x20f is 527, so 2131296256 + 527 = 2131296783, the largest value in Id.
		 */
		public static final int id_7f09020f = 2131296783;

		public static final int id_7f09020a = 2131296778;

		public static final int id_7f09020c = 2131296780;

		public static final int id_7f09020d = 2131296781;

		public static final int id_7f09020e = 2131296782;

		public static final int id_7f0900a2 = 2131296418;

		public static final int id_7f090178 = 2131296632;

		public static final int id_7f09017a = 2131296634;

		public static final int id_7f0901fa = 2131296762;

		public static final int id_7f09003e = 2131296318;

		public static final int id_7f09000d = 2131296269;

		public static final int id_7f09004a = 2131296330;

		public static final int id_7f090168 = 2131296616;

		public static final int id_7f0900f7 = 2131296503;

		public static final int id_7f0900f0 = 2131296496;

		public static final int id_7f0901f9 = 2131296761;

		public static final int id_7f09006f = 2131296367;

		public static final int id_7f090119 = 2131296537;

		public static final int id_7f09006e = 2131296366;

		public static final int id_7f09016a = 2131296618;

		public static final int id_7f09016b = 2131296619;

		public static final int id_7f0900d3 = 2131296467;

		public static final int id_7f090157 = 2131296599;

		public static final int id_7f0901e3 = 2131296739;

		public static final int id_7f0901e4 = 2131296740;

		public static final int id_7f0901e1 = 2131296737;

		public static final int id_7f0901e2 = 2131296738;

		public static final int id_7f090066 = 2131296358;

		public static final int id_7f090135 = 2131296565;

		public static final int id_7f090050 = 2131296336;

		public static final int id_7f09004e = 2131296334;

		public static final int id_7f090051 = 2131296337;

		public static final int id_7f0900fb = 2131296507;

		public static final int id_7f0901b7 = 2131296695;

		public static final int id_7f0900ab = 2131296427;

		public static final int id_7f090203 = 2131296771;

		public static final int id_7f0901b9 = 2131296697;

		public static final int id_7f09010c = 2131296524;

		public static final int id_7f09012d = 2131296557;

		public static final int id_7f09019c = 2131296668;

		public static final int id_7f090137 = 2131296567;

		public static final int id_7f090143 = 2131296579;

		public static final int id_7f090141 = 2131296577;

		public static final int id_7f0901bb = 2131296699;

		public static final int id_7f090169 = 2131296617;

		public static final int id_7f090133 = 2131296563;

		public static final int id_7f090153 = 2131296595;

		public static final int id_7f09010e = 2131296526;

		public static final int id_7f0901be = 2131296702;

		public static final int id_7f09006b = 2131296363;

		public static final int id_7f090145 = 2131296581;

		public static final int id_7f09013f = 2131296575;

		public static final int id_7f09013d = 2131296573;

		public static final int id_7f0901bf = 2131296703;

		public static final int id_7f0901c3 = 2131296707;

		public static final int id_7f09010f = 2131296527;

		public static final int id_7f09014c = 2131296588;

		public static final int id_7f090071 = 2131296369;

		public static final int id_7f090172 = 2131296626;

		public static final int id_7f090098 = 2131296408;

		public static final int id_7f090052 = 2131296338;

		public static final int id_7f09001d = 2131296285;

		public static final int id_7f09001b = 2131296283;

		public static final int id_7f090196 = 2131296662;

		public static final int id_7f090128 = 2131296552;

		public static final int id_7f090129 = 2131296553;

		public static final int id_7f0900d5 = 2131296469;

		public static final int id_7f0901fc = 2131296764;

		public static final int id_7f0900aa = 2131296426;

		public static final int id_7f0900a9 = 2131296425;

		public static final int id_7f0900a8 = 2131296424;

		public static final int id_7f0900a7 = 2131296423;

		public static final int id_7f0901b8 = 2131296696;

		public static final int id_7f090194 = 2131296660;

		public static final int id_7f090045 = 2131296325;

		public static final int id_7f090201 = 2131296769;

		/**
		 * Entry 0x166 is 358, giving 2131296614.
		 */
		public static final int id_7f090166 = 2131296614;

		public static final int id_7f090174 = 2131296628;

		public static final int id_7f0901b0 = 2131296688;

		public static final int id_7f0900f4 = 2131296500;

		public static final int id_7f0900f5 = 2131296501;

		public static final int id_7f09005f = 2131296351;

		public static final int id_7f0900a0 = 2131296416;

		public static final int id_7f09016f = 2131296623;

		public static final int id_7f090095 = 2131296405;

		public static final int id_7f09004f = 2131296335;

		public static final int id_7f090059 = 2131296345;

		public static final int id_7f090062 = 2131296354;

		public static final int id_7f0901ad = 2131296685;

		public static final int id_7f0901ae = 2131296686;

		public static final int id_7f09009e = 2131296414;

		public static final int id_7f090190 = 2131296656;

		public static final int id_7f09018d = 2131296653;

		public static final int id_7f0901b1 = 2131296689;

		public static final int id_7f09000b = 2131296267;

		public static final int id_7f0901af = 2131296687;

		public static final int id_7f090070 = 2131296368;

		public static final int id_7f09004d = 2131296333;

		public static final int id_7f09011d = 2131296541;

		public static final int id_7f09011c = 2131296540;

		public static final int id_7f090055 = 2131296341;

		public static final int id_7f09011e = 2131296542;

		public static final int id_7f090020 = 2131296288;

		public static final int id_7f09015a = 2131296602;

		public static final int id_7f090002 = 2131296258;

		public static final int id_7f090191 = 2131296657;

		/**
		 * The Id base 2131296256, whose low half is zero. Entries 0x01 and 0x02 follow on 1062 and
		 * 1056.
		 */
		public static final int id_7f090000 = 2131296256;

		public static final int id_7f090001 = 2131296257;

		public static final int id_7f090184 = 2131296644;

		public static final int id_7f090100 = 2131296512;

		public static final int id_7f09006d = 2131296365;

		public static final int id_7f090004 = 2131296260;

		public static final int id_7f090097 = 2131296407;

		public static final int id_7f0900b1 = 2131296433;

		public static final int id_7f0900b0 = 2131296432;

		public static final int id_7f0900b2 = 2131296434;

		public static final int id_7f0900d8 = 2131296472;

		public static final int id_7f090036 = 2131296310;

		public static final int id_7f090126 = 2131296550;

		public static final int id_7f090127 = 2131296551;

		public static final int id_7f0901f3 = 2131296755;

		public static final int id_7f0901ef = 2131296751;

		public static final int id_7f0901ee = 2131296750;

		public static final int id_7f0901f1 = 2131296753;

		public static final int id_7f0901f2 = 2131296754;

		public static final int id_7f0901f0 = 2131296752;

		public static final int id_7f090064 = 2131296356;

		public static final int id_7f09008a = 2131296394;

		public static final int id_7f09009a = 2131296410;

		public static final int id_7f0901f6 = 2131296758;

		public static final int id_7f0901f4 = 2131296756;

		public static final int id_7f0901b4 = 2131296692;

		public static final int id_7f0901f5 = 2131296757;

		public static final int id_7f0901f7 = 2131296759;

		public static final int id_7f0901f8 = 2131296760;

		public static final int id_7f090206 = 2131296774;

		public static final int id_7f090205 = 2131296773;

		public static final int id_7f090159 = 2131296601;

		public static final int id_7f09016d = 2131296621;

		public static final int id_7f09015e = 2131296606;

		public static final int id_7f090028 = 2131296296;

		public static final int id_7f090192 = 2131296658;

		public static final int id_7f090079 = 2131296377;

		public static final int id_7f090158 = 2131296600;

		public static final int id_7f090042 = 2131296322;

		public static final int id_7f090044 = 2131296324;

		public static final int id_7f090072 = 2131296370;

		public static final int id_7f09011b = 2131296539;

		public static final int id_7f090040 = 2131296320;

		public static final int id_7f090043 = 2131296323;

		public static final int id_7f09012b = 2131296555;

		public static final int id_7f09004c = 2131296332;

		public static final int id_7f090069 = 2131296361;

		public static final int id_7f0900d1 = 2131296465;

		public static final int id_7f090122 = 2131296546;

		public static final int id_7f0901ed = 2131296749;

		public static final int id_7f0901ec = 2131296748;

		public static final int id_7f0901ea = 2131296746;

		public static final int id_7f0901eb = 2131296747;

		public static final int id_7f0900e3 = 2131296483;

		public static final int id_7f090185 = 2131296645;

		public static final int id_7f09016e = 2131296622;

		public static final int id_7f090120 = 2131296544;

		public static final int id_7f090121 = 2131296545;

		public static final int id_7f090008 = 2131296264;

		public static final int id_7f09018b = 2131296651;

		public static final int id_7f09005c = 2131296348;

		public static final int id_7f090023 = 2131296291;

		public static final int id_7f0900e4 = 2131296484;

		public static final int id_7f09005a = 2131296346;

		public static final int id_7f09005e = 2131296350;

		public static final int id_7f09011a = 2131296538;

		public static final int id_7f0901fb = 2131296763;

		public static final int id_7f0901ab = 2131296683;

		public static final int id_7f09010d = 2131296525;

		public static final int id_7f0901a9 = 2131296681;

		public static final int id_7f0900f3 = 2131296499;

		public static final int id_7f0900f2 = 2131296498;

		public static final int id_7f0901a8 = 2131296680;

		public static final int id_7f0901a7 = 2131296679;

		public static final int id_7f0901aa = 2131296682;

		public static final int id_7f090105 = 2131296517;

		public static final int id_7f090140 = 2131296576;

		public static final int id_7f09019f = 2131296671;

		public static final int id_7f090144 = 2131296580;

		public static final int id_7f090142 = 2131296578;

		public static final int id_7f09010b = 2131296523;

		public static final int id_7f09010a = 2131296522;

		public static final int id_7f0901a5 = 2131296677;

		public static final int id_7f09019d = 2131296669;

		public static final int id_7f0901c4 = 2131296708;

		public static final int id_7f0901d4 = 2131296724;

		public static final int id_7f090024 = 2131296292;

		public static final int id_7f09007c = 2131296380;

		public static final int id_7f090029 = 2131296297;

		public static final int id_7f09013b = 2131296571;

		public static final int id_7f090139 = 2131296569;

		public static final int id_7f090138 = 2131296568;

		public static final int id_7f090132 = 2131296562;

		public static final int id_7f09013a = 2131296570;

		public static final int id_7f09013c = 2131296572;

		public static final int id_7f0901b6 = 2131296694;

		public static final int id_7f090130 = 2131296560;

		public static final int id_7f09012e = 2131296558;

		public static final int id_7f09012f = 2131296559;

		public static final int id_7f090131 = 2131296561;

		public static final int id_7f0900a6 = 2131296422;

		public static final int id_7f090115 = 2131296533;

		public static final int id_7f0900f1 = 2131296497;

		public static final int id_7f090037 = 2131296311;

		public static final int id_7f0901d1 = 2131296721;

		public static final int id_7f0901d2 = 2131296722;

		public static final int id_7f090165 = 2131296613;

		public static final int id_7f0900d4 = 2131296468;

		public static final int id_7f09017c = 2131296636;

		public static final int id_7f090123 = 2131296547;

		public static final int id_7f0901fe = 2131296766;

		public static final int id_7f0901c8 = 2131296712;

		public static final int id_7f0900c5 = 2131296453;

		public static final int id_7f090021 = 2131296289;

		public static final int id_7f0900b5 = 2131296437;

		public static final int id_7f0900b7 = 2131296439;

		public static final int id_7f0900c1 = 2131296449;

		public static final int id_7f0900b9 = 2131296441;

		public static final int id_7f0900b4 = 2131296436;

		public static final int id_7f0900b3 = 2131296435;

		public static final int id_7f090091 = 2131296401;

		public static final int id_7f090149 = 2131296585;

		public static final int id_7f090154 = 2131296596;

		public static final int id_7f0900cf = 2131296463;

		public static final int id_7f09014f = 2131296591;

		public static final int id_7f09014e = 2131296590;

		public static final int id_7f090082 = 2131296386;

		public static final int id_7f090147 = 2131296583;

		public static final int id_7f0900d0 = 2131296464;

		public static final int id_7f09014a = 2131296586;

		public static final int id_7f090148 = 2131296584;

		public static final int id_7f0900ce = 2131296462;

		public static final int id_7f090151 = 2131296593;

		public static final int id_7f090150 = 2131296592;

		public static final int id_7f09014d = 2131296589;

		public static final int id_7f090090 = 2131296400;

		public static final int id_7f09009b = 2131296411;

		public static final int id_7f09015d = 2131296605;

		public static final int id_7f0901c0 = 2131296704;

		public static final int id_7f0901a6 = 2131296678;

		public static final int id_7f0901a1 = 2131296673;

		public static final int id_7f090117 = 2131296535;

		public static final int id_7f090073 = 2131296371;

		public static final int id_7f090103 = 2131296515;

		public static final int id_7f0901a0 = 2131296672;

		public static final int id_7f090102 = 2131296514;

		public static final int id_7f090101 = 2131296513;

		public static final int id_7f09019e = 2131296670;

		public static final int id_7f09013e = 2131296574;

		public static final int id_7f0901a3 = 2131296675;

		public static final int id_7f0901a4 = 2131296676;

		public static final int id_7f0900ff = 2131296511;

		public static final int id_7f0901ff = 2131296767;

		public static final int id_7f090012 = 2131296274;

		public static final int id_7f0901fd = 2131296765;

		public static final int id_7f09009f = 2131296415;

		public static final int id_7f09008b = 2131296395;

		public static final int id_7f0900bc = 2131296444;

		public static final int id_7f0900cc = 2131296460;

		public static final int id_7f0900bb = 2131296443;

		public static final int id_7f0900bf = 2131296447;

		public static final int id_7f0900be = 2131296446;

		public static final int id_7f09008c = 2131296396;

		public static final int id_7f0900b8 = 2131296440;

		public static final int id_7f0901c6 = 2131296710;

		public static final int id_7f090061 = 2131296353;

		public static final int id_7f090063 = 2131296355;

		public static final int id_7f090065 = 2131296357;

		public static final int id_7f090116 = 2131296534;

		public static final int id_7f0901ac = 2131296684;

		public static final int id_7f0900e2 = 2131296482;

		public static final int id_7f09008d = 2131296397;

		public static final int id_7f09018c = 2131296652;

		public static final int id_7f0901cb = 2131296715;

		public static final int id_7f0901b5 = 2131296693;

		public static final int id_7f0901c7 = 2131296711;

		public static final int id_7f0901c9 = 2131296713;

		public static final int id_7f0901ca = 2131296714;

		public static final int id_7f090058 = 2131296344;

		public static final int id_7f09017e = 2131296638;

		public static final int id_7f0900ae = 2131296430;

		public static final int id_7f0900af = 2131296431;

		public static final int id_7f090041 = 2131296321;

		public static final int id_7f090046 = 2131296326;

		public static final int id_7f0900df = 2131296479;

		public static final int id_7f0900de = 2131296478;

		public static final int id_7f0900a5 = 2131296421;

		public static final int id_7f09007e = 2131296382;

		/**
		 * Entry 0x7d is 125, so 2131296256 + 125 = 2131296381.
		 */
		public static final int id_7f09007d = 2131296381;

	}

	/**
	 * 151 identifiers whose low halves cover 0x00 through 0x96 once each, on the base 0x7f030000 =
	 * 2130706432 + 196608 = 2130903040. The first runs repeat Drawable2's low halves and order
	 * (0x1a–0x33, 0x00, 0x4e–0x67, 0x34–0x4d, 0x01). The values still never collide with
	 * Drawable2, because the third byte is 0x03 here and 0x02 there.
	 */
	public static final class Layout {
		/**
		 * Entry 0x1a is 26, so 2130903066, which differs from drawable_7f02001a (2130837530) by
		 * 0x10000 = 65536.
		 */
		public static final int layout_7f03001a = 2130903066;

		public static final int layout_7f03001b = 2130903067;

		public static final int layout_7f03001c = 2130903068;

		public static final int layout_7f03001d = 2130903069;

		public static final int layout_7f03001e = 2130903070;

		public static final int layout_7f03001f = 2130903071;

		public static final int layout_7f030020 = 2130903072;

		public static final int layout_7f030021 = 2130903073;

		public static final int layout_7f030022 = 2130903074;

		public static final int layout_7f030023 = 2130903075;

		public static final int layout_7f030024 = 2130903076;

		public static final int layout_7f030025 = 2130903077;

		public static final int layout_7f030026 = 2130903078;

		public static final int layout_7f030027 = 2130903079;

		public static final int layout_7f030028 = 2130903080;

		public static final int layout_7f030029 = 2130903081;

		public static final int layout_7f03002a = 2130903082;

		public static final int layout_7f03002b = 2130903083;

		public static final int layout_7f03002c = 2130903084;

		public static final int layout_7f03002d = 2130903085;

		public static final int layout_7f03002e = 2130903086;

		public static final int layout_7f03002f = 2130903087;

		public static final int layout_7f030030 = 2130903088;

		public static final int layout_7f030031 = 2130903089;

		public static final int layout_7f030032 = 2130903090;

		public static final int layout_7f030033 = 2130903091;

		/**
		 * The Layout base 2130903040 with a low half of zero.
		 */
		public static final int layout_7f030000 = 2130903040;

		public static final int layout_7f03004e = 2130903118;

		public static final int layout_7f03004f = 2130903119;

		public static final int layout_7f030050 = 2130903120;

		public static final int layout_7f030051 = 2130903121;

		public static final int layout_7f030052 = 2130903122;

		public static final int layout_7f030053 = 2130903123;

		public static final int layout_7f030054 = 2130903124;

		public static final int layout_7f030055 = 2130903125;

		public static final int layout_7f030056 = 2130903126;

		public static final int layout_7f030057 = 2130903127;

		public static final int layout_7f030058 = 2130903128;

		public static final int layout_7f030059 = 2130903129;

		public static final int layout_7f03005a = 2130903130;

		public static final int layout_7f03005b = 2130903131;

		public static final int layout_7f03005c = 2130903132;

		public static final int layout_7f03005d = 2130903133;

		public static final int layout_7f03005e = 2130903134;

		public static final int layout_7f03005f = 2130903135;

		public static final int layout_7f030060 = 2130903136;

		public static final int layout_7f030061 = 2130903137;

		public static final int layout_7f030062 = 2130903138;

		public static final int layout_7f030063 = 2130903139;

		public static final int layout_7f030064 = 2130903140;

		public static final int layout_7f030065 = 2130903141;

		public static final int layout_7f030066 = 2130903142;

		public static final int layout_7f030067 = 2130903143;

		public static final int layout_7f030034 = 2130903092;

		public static final int layout_7f030035 = 2130903093;

		public static final int layout_7f030036 = 2130903094;

		public static final int layout_7f030037 = 2130903095;

		public static final int layout_7f030038 = 2130903096;

		public static final int layout_7f030039 = 2130903097;

		public static final int layout_7f03003a = 2130903098;

		public static final int layout_7f03003b = 2130903099;

		public static final int layout_7f03003c = 2130903100;

		public static final int layout_7f03003d = 2130903101;

		public static final int layout_7f03003e = 2130903102;

		public static final int layout_7f03003f = 2130903103;

		public static final int layout_7f030040 = 2130903104;

		public static final int layout_7f030041 = 2130903105;

		public static final int layout_7f030042 = 2130903106;

		public static final int layout_7f030043 = 2130903107;

		public static final int layout_7f030044 = 2130903108;

		public static final int layout_7f030045 = 2130903109;

		public static final int layout_7f030046 = 2130903110;

		public static final int layout_7f030047 = 2130903111;

		public static final int layout_7f030048 = 2130903112;

		public static final int layout_7f030049 = 2130903113;

		public static final int layout_7f03004a = 2130903114;

		public static final int layout_7f03004b = 2130903115;

		public static final int layout_7f03004c = 2130903116;

		public static final int layout_7f03004d = 2130903117;

		public static final int layout_7f030001 = 2130903041;

		/**
		 * Entry 0x82 is 130, so 2130903040 + 130 = 2130903170. This run, which ends at 0x96, is
		 * declared before the 0x68–0x81 run on 1643.
		 */
		public static final int layout_7f030082 = 2130903170;

		public static final int layout_7f030083 = 2130903171;

		public static final int layout_7f030084 = 2130903172;

		public static final int layout_7f030085 = 2130903173;

		public static final int layout_7f030086 = 2130903174;

		public static final int layout_7f030087 = 2130903175;

		public static final int layout_7f030088 = 2130903176;

		public static final int layout_7f030089 = 2130903177;

		public static final int layout_7f03008a = 2130903178;

		public static final int layout_7f03008b = 2130903179;

		public static final int layout_7f03008c = 2130903180;

		public static final int layout_7f03008d = 2130903181;

		public static final int layout_7f03008e = 2130903182;

		public static final int layout_7f03008f = 2130903183;

		public static final int layout_7f030090 = 2130903184;

		public static final int layout_7f030091 = 2130903185;

		public static final int layout_7f030092 = 2130903186;

		public static final int layout_7f030093 = 2130903187;

		public static final int layout_7f030094 = 2130903188;

		public static final int layout_7f030095 = 2130903189;

		/**
		 * Entry 0x96 is 150, giving 2130903190, the largest value in Layout.
		 */
		public static final int layout_7f030096 = 2130903190;

		/**
		 * Entry 0x68 is 104, so 2130903144. The run ends at 0x81 (129) on 1693, just below 0x82 on
		 * 1601.
		 */
		public static final int layout_7f030068 = 2130903144;

		public static final int layout_7f030069 = 2130903145;

		public static final int layout_7f03006a = 2130903146;

		public static final int layout_7f03006b = 2130903147;

		public static final int layout_7f03006c = 2130903148;

		public static final int layout_7f03006d = 2130903149;

		public static final int layout_7f03006e = 2130903150;

		public static final int layout_7f03006f = 2130903151;

		public static final int layout_7f030070 = 2130903152;

		public static final int layout_7f030071 = 2130903153;

		public static final int layout_7f030072 = 2130903154;

		public static final int layout_7f030073 = 2130903155;

		public static final int layout_7f030074 = 2130903156;

		public static final int layout_7f030075 = 2130903157;

		public static final int layout_7f030076 = 2130903158;

		public static final int layout_7f030077 = 2130903159;

		public static final int layout_7f030078 = 2130903160;

		public static final int layout_7f030079 = 2130903161;

		public static final int layout_7f03007a = 2130903162;

		public static final int layout_7f03007b = 2130903163;

		public static final int layout_7f03007c = 2130903164;

		public static final int layout_7f03007d = 2130903165;

		public static final int layout_7f03007e = 2130903166;

		public static final int layout_7f03007f = 2130903167;

		public static final int layout_7f030080 = 2130903168;

		public static final int layout_7f030081 = 2130903169;

		/**
		 * 2130903040 + 2 = 2130903042. This final run reaches 0x19 (25), or 2130903065, on 1741.
		 */
		public static final int layout_7f030002 = 2130903042;

		public static final int layout_7f030003 = 2130903043;

		public static final int layout_7f030004 = 2130903044;

		public static final int layout_7f030005 = 2130903045;

		public static final int layout_7f030006 = 2130903046;

		public static final int layout_7f030007 = 2130903047;

		public static final int layout_7f030008 = 2130903048;

		public static final int layout_7f030009 = 2130903049;

		public static final int layout_7f03000a = 2130903050;

		public static final int layout_7f03000b = 2130903051;

		public static final int layout_7f03000c = 2130903052;

		public static final int layout_7f03000d = 2130903053;

		public static final int layout_7f03000e = 2130903054;

		public static final int layout_7f03000f = 2130903055;

		public static final int layout_7f030010 = 2130903056;

		public static final int layout_7f030011 = 2130903057;

		public static final int layout_7f030012 = 2130903058;

		public static final int layout_7f030013 = 2130903059;

		public static final int layout_7f030014 = 2130903060;

		public static final int layout_7f030015 = 2130903061;

		public static final int layout_7f030016 = 2130903062;

		public static final int layout_7f030017 = 2130903063;

		public static final int layout_7f030018 = 2130903064;

		public static final int layout_7f030019 = 2130903065;

	}

	/**
	 * Twenty-six identifiers whose low halves cover 0x00 through 0x19 once each, on the base
	 * 0x7f070000 = 2130706432 + 458752 = 2131165184.
	 */
	public static final class Dimen {
		/**
		 * The Dimen base 2131165184 with a low half of zero.
		 */
		public static final int dimen_7f070000 = 2131165184;

		/**
		 * Entry 0x10 is 16, so 2131165184 + 16 = 2131165200.
		 */
		public static final int dimen_7f070010 = 2131165200;

		public static final int dimen_7f070011 = 2131165201;

		public static final int dimen_7f07000e = 2131165198;

		public static final int dimen_7f07000c = 2131165196;

		public static final int dimen_7f07000d = 2131165197;

		public static final int dimen_7f07000f = 2131165199;

		public static final int dimen_7f07000b = 2131165195;

		public static final int dimen_7f070004 = 2131165188;

		public static final int dimen_7f070005 = 2131165189;

		public static final int dimen_7f070009 = 2131165193;

		public static final int dimen_7f070003 = 2131165187;

		public static final int dimen_7f070001 = 2131165185;

		public static final int dimen_7f070008 = 2131165192;

		public static final int dimen_7f070002 = 2131165186;

		public static final int dimen_7f07000a = 2131165194;

		public static final int dimen_7f070007 = 2131165191;

		public static final int dimen_7f070006 = 2131165190;

		public static final int dimen_7f070016 = 2131165206;

		public static final int dimen_7f070018 = 2131165208;

		public static final int dimen_7f070017 = 2131165207;

		/**
		 * Entry 0x19 is 25, giving 2131165209, the largest value in Dimen.
		 */
		public static final int dimen_7f070019 = 2131165209;

		public static final int dimen_7f070014 = 2131165204;

		public static final int dimen_7f070012 = 2131165202;

		public static final int dimen_7f070013 = 2131165203;

		public static final int dimen_7f070015 = 2131165205;

	}

	/**
	 * Eight identifiers with low halves 0x00 through 0x07, on the base 0x7f080000 = 2130706432 +
	 * 524288 = 2131230720.
	 */
	public static final class Style {
		/**
		 * The Style base 2131230720 with a low half of zero.
		 */
		public static final int style_7f080000 = 2131230720;

		public static final int style_7f080001 = 2131230721;

		public static final int style_7f080002 = 2131230722;

		/**
		 * 2131230720 + 5 = 2131230725. It is declared before entries 4 and 3, which does not
		 * change any value.
		 */
		public static final int style_7f080005 = 2131230725;

		public static final int style_7f080004 = 2131230724;

		public static final int style_7f080003 = 2131230723;

		public static final int style_7f080006 = 2131230726;

		public static final int style_7f080007 = 2131230727;

	}

	// Attribute arrays and the index of each attribute within its array.
	public static final class Styleable {
		/**
		 * The int fields here are positions, not resource ids. Each one is the attribute's entry
		 * minus the first entry of the array named in its prefix. Here 0x02 - 0x00 = 2, so element
		 * 2 of attrs_7f010000 holds attr_7f010002's value, 2130771970. An index is only meaningful
		 * with the array in its own prefix.
		 */
		public static final int attrs_7f010000_attr_7f010002 = 2;

		public static final int attrs_7f010000_attr_7f010003 = 3;

		public static final int attrs_7f010000_attr_7f010001 = 1;

		/**
		 * 0x00 - 0x00 = 0, the first element of attrs_7f010000.
		 */
		public static final int attrs_7f010000_attr_7f010000 = 0;

		public static final int attrs_7f010000_attr_7f010004 = 4;

		/**
		 * attrs_7f010010 begins at entry 0x10, so 0x10 - 0x10 = 0. Using the raw entry 16 as a
		 * position would overrun this three-element array.
		 */
		public static final int attrs_7f010010_attr_7f010010 = 0;

		public static final int attrs_7f010010_attr_7f010011 = 1;

		/**
		 * 0x12 - 0x10 = 2, the last valid position of attrs_7f010010.
		 */
		public static final int attrs_7f010010_attr_7f010012 = 2;

		/**
		 * 0x0f - 0x05 = 15 - 5 = 10, the last position of the eleven-element attrs_7f010005.
		 */
		public static final int attrs_7f010005_attr_7f01000f = 10;

		/**
		 * 0x0a - 0x05 = 5, and element 5 of attrs_7f010005 is 2130771978, the value of
		 * attr_7f01000a.
		 */
		public static final int attrs_7f010005_attr_7f01000a = 5;

		public static final int attrs_7f010005_attr_7f01000b = 6;

		public static final int attrs_7f010005_attr_7f01000c = 7;

		public static final int attrs_7f010005_attr_7f01000d = 8;

		public static final int attrs_7f010005_attr_7f01000e = 9;

		/**
		 * 0x05 - 0x05 = 0. Positions 0 to 4 of attrs_7f010005 hold entries 0x05 to 0x09 on the
		 * lines that follow.
		 */
		public static final int attrs_7f010005_attr_7f010005 = 0;

		public static final int attrs_7f010005_attr_7f010006 = 1;

		public static final int attrs_7f010005_attr_7f010007 = 2;

		public static final int attrs_7f010005_attr_7f010008 = 3;

		public static final int attrs_7f010005_attr_7f010009 = 4;

		/**
		 * Five elements, 2130771968 through 2130771972, equal to attr_7f010000 through
		 * attr_7f010004 in ascending order, so each element's position matches its index constant
		 * above. They are written as literals rather than read from Attr, so a value changed in
		 * Attr must be changed here too. final fixes only the array reference, and array elements
		 * are not compile-time constants, so they are not copied into callers the way the int
		 * fields are.
		 */
		public static final int[] attrs_7f010000 = { 2130771968, 2130771969, 2130771970,
				2130771971, 2130771972 };

		/**
		 * Three elements, 2130771984 to 2130771986, equal to attr_7f010010 through attr_7f010012.
		 * Valid positions are 0 to 2, matching the three index constants for this array.
		 */
		public static final int[] attrs_7f010010 = { 2130771984, 2130771985, 2130771986 };

		/**
		 * Eleven elements, 2130771973 to 2130771983, equal to attr_7f010005 through attr_7f01000f
		 * in ascending order. Valid positions are 0 to 10, and every one has an index constant
		 * above. For example, position 10 holds 2130771983, the value of attr_7f01000f.
		 */
		public static final int[] attrs_7f010005 = { 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
				2130771981, 2130771982, 2130771983 };

	}
}
