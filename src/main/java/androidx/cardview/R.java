package androidx.cardview;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int cardview_dark_background = 2131034157;

    public static final int cardview_light_background = 2131034158;

    public static final int cardview_shadow_end_color = 2131034159;

    public static final int cardview_shadow_start_color = 2131034160;
  }

  public static final class dimen {
    private dimen() {}

    public static final int cardview_compat_inset_shadow = 2131099730;

    public static final int cardview_default_elevation = 2131099731;

    public static final int cardview_default_radius = 2131099732;
  }

  public static final class style {
    private style() {}

    public static final int Base_CardView = 2131755027;

    public static final int CardView = 2131755298;

    public static final int CardView_Dark = 2131755299;

    public static final int CardView_Light = 2131755300;
  }

  public static final class styleable {
    private styleable() {}

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f03009c, 0x7f03009d, 0x7f03009e,
      0x7f0300a0, 0x7f0300a1, 0x7f0300a2, 0x7f030142, 0x7f030143,
      0x7f030145, 0x7f030146, 0x7f030148
    };
  }

  public static final class attr {
    private attr() {}

    public static final int cardBackgroundColor = 2130903196;

    public static final int cardCornerRadius = 2130903197;

    public static final int cardElevation = 2130903198;

    public static final int cardMaxElevation = 2130903200;

    public static final int cardPreventCornerOverlap = 2130903201;

    public static final int cardUseCompatPadding = 2130903202;

    public static final int cardViewStyle = 2130903203;

    public static final int contentPadding = 2130903362;

    public static final int contentPaddingBottom = 2130903363;

    public static final int contentPaddingLeft = 2130903365;

    public static final int contentPaddingRight = 2130903366;

    public static final int contentPaddingTop = 2130903368;
  }
}
