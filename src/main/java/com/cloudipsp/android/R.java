package com.cloudipsp.android;

// ----------------------------------------------------------------------------------- //\\
//                       Automatically generated: DO NOT EDIT                          \\
// ----------------------------------------------------------------------------------- //\\

public final class R {

	public static final class id {
		public static final int btn_help_next_card = 0x7f0e00a8;
		public static final int edit_card_number = 0x7f0e00a9;
		public static final int edit_cvv = 0x7f0e00ac;
		public static final int edit_mm = 0x7f0e00aa;
		public static final int edit_yy = 0x7f0e00ab;
	}

	public static final class layout {
		public static final int com_cloudipsp_android_card_input_view = 0x7f040020;
	}

	public static final class string {
		public static final int e_invalid_card_number = 0x7f08003b;
		public static final int e_invalid_cvv = 0x7f08003c;
		public static final int e_invalid_date = 0x7f08003d;
		public static final int e_invalid_mm = 0x7f08003e;
		public static final int e_invalid_yy = 0x7f08003f;
		public static final int hint_mm = 0x7f080040;
		public static final int hint_yy = 0x7f080041;
		public static final int lbl_card_number = 0x7f080042;
		public static final int lbl_cvv = 0x7f080043;
		public static final int lbl_expd = 0x7f080044;
	}
}
