/*
 * Declares styleable attribute tables by hand. Each int[] lists attribute resource ids in a fixed
 * order, and the int constants after it are positions in that array, not ids. Code that obtains a
 * TypedArray with one of these arrays reads a value by passing the matching position. Because of
 * this, the order of an array and the values of its index constants must be changed together;
 * otherwise every value is read from the wrong attribute.
 */
package unnamed;

/**
 * 该类的主要作用是用于记录res/values/attrs.xml对应内容在java中的坐标
 * <attr name="text" format="string"></attr>
 * 对应
 * public static final int ProgressWheel_text = 0;
 */
public final class StyleableAttrs {

	/**
	 * A single-entry table, so auto_textSizes = 0 selects its only element.
	 */
	public static final int[] auto = { 0x7f01003a };
	public static final int auto_textSizes = 0;
	
	/**
	 * Fourteen ids, indexed 0 through 13 by the CalendarView_cv_ constants below; inserting an id
	 * in the middle shifts every later index.
	 */
	public static final int[] CalendarView = { 
        0x7f010003,	0x7f010004,	0x7f010005,	0x7f010006,	0x7f010007,	0x7f010008,
        0x7f010009, 0x7f01000a,	0x7f01000b,	0x7f01000c,	0x7f01000d,	0x7f01000e,
        0x7f01000f,	0x7f010010,	
	};
	/**
	 * For example, CalendarView_cv_showWeekNumber = 1 reads the second id in the array.
	 */
	public static final int CalendarView_cv_firstDayOfWeek = 0;
	public static final int CalendarView_cv_showWeekNumber = 1;
	public static final int CalendarView_cv_minDate = 2;
	public static final int CalendarView_cv_maxDate = 3;
	public static final int CalendarView_cv_shownWeekCount = 4;
	public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
	public static final int CalendarView_cv_focusedMonthDateColor = 6;
	public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
	public static final int CalendarView_cv_weekNumberColor = 8;
	public static final int CalendarView_cv_weekSeparatorLineColor = 9;
	public static final int CalendarView_cv_selectedDateVerticalBar = 10;
	public static final int CalendarView_cv_weekDayTextAppearance = 11;
	public static final int CalendarView_cv_dateTextAppearance = 12;
	public static final int CalendarView_cv_dividerHorizontal = 13;
	
	/**
	 * Seven ids, indexed 0 through 6 by the DatePicker_dp_ constants.
	 */
	public static final int[] DatePicker = { 0x7f01001a, 0x7f01001b,
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020 };
	public static final int DatePicker_dp_startYear = 0;
	public static final int DatePicker_dp_endYear = 1;
	public static final int DatePicker_dp_spinnersShown = 2;
	public static final int DatePicker_dp_calendarViewShown = 3;
	public static final int DatePicker_dp_minDate = 4;
	public static final int DatePicker_dp_maxDate = 5;
	public static final int DatePicker_dp_internalLayout = 6;

	/**
	 * Ten ids, mapped in order to the NumberPicker_ constants 0 through 9.
	 */
	public static final int[] NumberPicker = { 0x7f010021, 0x7f010022,
			0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028, 0x7f010029, 0x7f01002a };
	public static final int NumberPicker_solidColor = 0;
	public static final int NumberPicker_selectionDivider = 1;
	public static final int NumberPicker_selectionDividerHeight = 2;
	public static final int NumberPicker_selectionDividersDistance = 3;
	public static final int NumberPicker_internalMinHeight = 4;
	public static final int NumberPicker_internalMaxHeight = 5;
	public static final int NumberPicker_internalMinWidth = 6;
	public static final int NumberPicker_internalMaxWidth = 7;
	public static final int NumberPicker_internalLayout = 8;
	public static final int NumberPicker_virtualButtonPressedDrawable = 9;

	/**
	 * A single-entry table, read with index 0.
	 */
	public static final int[] TextAppearanceCompatStyleable = { 0x01010095 };
	public static final int TextAppearanceCompatStyleable_android_textSize = 0;

	/**
	 * Fourteen ids: ProgressWheel_text = 0 reads the first and ProgressWheel_contourSize = 13
	 * reads the last, matching the mapping shown in the class comment.
	 */
	public static final int[] ProgressWheel = { 0x7f01002b, 0x7f01002c,
			0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010037, 0x7f010038 };
	public static final int ProgressWheel_text = 0;
	public static final int ProgressWheel_textColor = 1;
	public static final int ProgressWheel_textSize = 2;
	public static final int ProgressWheel_barColor = 3;
	public static final int ProgressWheel_rimColor = 4;
	public static final int ProgressWheel_rimWidth = 5;
	public static final int ProgressWheel_spinSpeed = 6;
	public static final int ProgressWheel_delayMillis = 7;
	public static final int ProgressWheel_circleColor = 8;
	public static final int ProgressWheel_radius = 9;
	public static final int ProgressWheel_barWidth = 10;
	public static final int ProgressWheel_barLength = 11;
	public static final int ProgressWheel_contourColor = 12;
	public static final int ProgressWheel_contourSize = 13;

	/**
	 * A single-entry table, so ViewFlow_sidebuffer = 0 selects it.
	 */
	public static final int[] ViewFlow = { 0x7f010039 };
	public static final int ViewFlow_sidebuffer = 0;

	/**
	 * Nine ids, indexed 0 through 8, so CircleFlowIndicator_activeRadius = 8 reads the ninth
	 * attribute.
	 */
	public static final int[] CircleFlowIndicator = { 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
			0x7f010018, 0x7f010019 };
	public static final int CircleFlowIndicator_activeColor = 0;
	public static final int CircleFlowIndicator_inactiveColor = 1;
	public static final int CircleFlowIndicator_radiues = 2;
	public static final int CircleFlowIndicator_centered = 3;
	public static final int CircleFlowIndicator_fadeOut = 4;
	public static final int CircleFlowIndicator_inactiveType = 5;
	public static final int CircleFlowIndicator_activeType = 6;
	public static final int CircleFlowIndicator_circleSeparation = 7;
	public static final int CircleFlowIndicator_activeRadius = 8;

}
