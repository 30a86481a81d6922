package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int item_touch_helper_previous_elevation = 2131230979;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fastscroll_default_thickness = 2131099792;

    public static final int fastscroll_margin = 2131099793;

    public static final int fastscroll_minimum_range = 2131099794;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099804;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099805;

    public static final int item_touch_helper_swipe_escape_velocity = 2131099806;
  }

  public static final class styleable {
    private styleable() {}

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    public static final int[] RecyclerView = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301d5, 0x7f0301d6,
      0x7f0301d7, 0x7f0301d8, 0x7f0301d9, 0x7f030272, 0x7f0303ad,
      0x7f0303e6, 0x7f0303f1
    };
  }

  public static final class attr {
    private attr() {}

    public static final int fastScrollEnabled = 2130903509;

    public static final int fastScrollHorizontalThumbDrawable = 2130903510;

    public static final int fastScrollHorizontalTrackDrawable = 2130903511;

    public static final int fastScrollVerticalThumbDrawable = 2130903512;

    public static final int fastScrollVerticalTrackDrawable = 2130903513;

    public static final int layoutManager = 2130903666;

    public static final int recyclerViewStyle = 2130903975;

    public static final int reverseLayout = 2130903981;

    public static final int spanCount = 2130904038;

    public static final int stackFromEnd = 2130904049;
  }
}
