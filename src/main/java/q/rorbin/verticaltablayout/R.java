package q.rorbin.verticaltablayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int indicator_color = 0x7f0301bd;
    public static final int indicator_corners = 0x7f0301be;
    public static final int indicator_gravity = 0x7f0301bf;
    public static final int indicator_width = 0x7f0301c0;
    public static final int tab_height = 0x7f030394;
    public static final int tab_margin = 0x7f030395;
    public static final int tab_mode = 0x7f030396;

    private attr() {}
  }

  public static final class color {
    public static final int colorAccent = 0x7f05003f;
    public static final int colorPrimary = 0x7f050040;
    public static final int colorPrimaryDark = 0x7f050041;

    private color() {}
  }

  public static final class drawable {
    public static final int man_01_none = 0x7f07008e;
    public static final int man_01_pressed = 0x7f07008f;
    public static final int man_02_none = 0x7f070090;
    public static final int man_02_pressed = 0x7f070091;
    public static final int man_03_none = 0x7f070092;
    public static final int man_03_pressed = 0x7f070093;
    public static final int man_04_none = 0x7f070094;
    public static final int man_04_pressed = 0x7f070095;

    private drawable() {}
  }

  public static final class id {
    public static final int fill = 0x7f080106;
    public static final int fixed = 0x7f08010f;
    public static final int left = 0x7f080161;
    public static final int right = 0x7f0801e0;
    public static final int scrollable = 0x7f08020a;

    private id() {}
  }

  public static final class layout {
    public static final int item_qtabview = 0x7f0b006b;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f110024;

    private string() {}
  }

  public static final class styleable {
    public static final int VerticalTabLayout_indicator_color = 0;
    public static final int VerticalTabLayout_indicator_corners = 1;
    public static final int VerticalTabLayout_indicator_gravity = 2;
    public static final int VerticalTabLayout_indicator_width = 3;
    public static final int VerticalTabLayout_tab_height = 4;
    public static final int VerticalTabLayout_tab_margin = 5;
    public static final int VerticalTabLayout_tab_mode = 6;
    public static final int[] VerticalTabLayout = {
      0x7f0301bd, 0x7f0301be, 0x7f0301bf, 0x7f0301c0, 0x7f030394,
      0x7f030395, 0x7f030396
    };

    private styleable() {}
  }
}
