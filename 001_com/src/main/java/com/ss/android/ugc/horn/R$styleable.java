/*
 * Groups attribute id arrays, one per styled component or drawable, in the form Android's
 * obtainStyledAttributes expects: the position of an id in its array is the index used to read
 * that attribute back from the returned TypedArray. The class has only static members and a
 * private constructor, so it is never instantiated. The same id can sit at different positions in
 * different arrays, so an index taken from one array is only valid for reads made with that same
 * array.
 */
package com.ss.android.ugc.horn;

public final class R$styleable {
    /**
     * Private so that the class only holds static constants.
     */
    private R$styleable() {
    }

    /**
     * Has 29 entries, indices 0 to 28. The run 2130968825 to 2130968830 sits at indices 3 to 8
     * here but at 5 to 10 in Toolbar, which is why an index must come from the matching array.
     */
    public static final int[] ActionBar = {
            2130968646, 2130968649, 2130968650, 2130968825, 2130968826, 2130968827,
            2130968828, 2130968829, 2130968830, 2130968898, 2130968911, 2130968912,
            2130968934, 2130968996, 2130969001, 2130969006, 2130969007, 2130969013,
            2130969029, 2130969056, 2130969155, 2130969196, 2130969228, 2130969239,
            2130969240, 2130969373, 2130969376, 2130969485, 2130969496
    };
    /**
     * A single entry, so its only valid index is 0. CoordinatorLayout_Layout and
     * LinearLayoutCompat_Layout also start with this same id.
     */
    public static final int[] ActionBarLayout = {
            16842931
    };
    public static final int[] ActionMenuItemView = {
            16843071
    };
    /**
     * Shares its first two entries, 2130968646 and 2130968649, with ActionBar, so those attributes
     * are read at indices 0 and 1 in both arrays.
     */
    public static final int[] ActionMode = {
            2130968646, 2130968649, 2130968780, 2130968996, 2130969376, 2130969496
    };
    public static final int[] ActivityChooserView = {
            2130968944, 2130969037
    };
    public static final int[] AlertDialog = {
            16842994, 2130968724, 2130968725, 2130969146, 2130969147, 2130969191,
            2130969340, 2130969341
    };
    /**
     * Holds the same six ids in the same order as StateListDrawable, so an index valid for one
     * array reads the same attribute in the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] AnimatedStateListDrawableItem = {
            16842960, 16843161
    };
    public static final int[] AnimatedStateListDrawableTransition = {
            16843161, 16843849, 16843850, 16843851
    };
    public static final int[] AppCompatImageView = {
            16843033, 2130969356, 2130969483, 2130969484
    };
    public static final int[] AppCompatSeekBar = {
            16843074, 2130969480, 2130969481, 2130969482
    };
    /**
     * Begins with the same id as AppCompatTextView, 16842804, at index 0.
     */
    public static final int[] AppCompatTextHelper = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667
    };
    public static final int[] AppCompatTextView = {
            16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645,
            2130968970, 2130968973, 2130969068, 2130969140, 2130969439
    };
    /**
     * The largest array here. An attribute's index is its position in this list, so inserting or
     * reordering entries shifts every later index.
     */
    public static final int[] AppCompatTheme = {
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968609, 2130968625, 2130968626, 2130968627,
            2130968628, 2130968640, 2130968697, 2130968718, 2130968719, 2130968720,
            2130968721, 2130968722, 2130968727, 2130968728, 2130968745, 2130968750,
            2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797,
            2130968798, 2130968799, 2130968800, 2130968803, 2130968837, 2130968901,
            2130968902, 2130968903, 2130968913, 2130968915, 2130968929, 2130968930,
            2130968931, 2130968932, 2130968933, 2130969006, 2130969024, 2130969142,
            2130969145, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
            2130969153, 2130969154, 2130969211, 2130969212, 2130969213, 2130969227,
            2130969229, 2130969263, 2130969265, 2130969266, 2130969267, 2130969324,
            2130969325, 2130969327, 2130969328, 2130969352, 2130969353, 2130969381,
            2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456,
            2130969457, 2130969458, 2130969463, 2130969464, 2130969504, 2130969505,
            2130969506, 2130969507, 2130969600, 2130969630, 2130969631, 2130969632,
            2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638,
            2130969639
    };
    public static final int[] ButtonBarLayout = {
            2130968630
    };
    /**
     * Starts with 16843173, the same first entry as GradientColorItem, so both arrays read that
     * attribute at index 0.
     */
    public static final int[] ColorStateListItem = {
            16843173, 16843551, 2130968631
    };
    public static final int[] CompoundButton = {
            16843015, 2130968729, 2130968730
    };
    public static final int[] CoordinatorLayout = {
            2130969066, 2130969365
    };
    /**
     * Seven entries, indices 0 to 6. Index 0 holds the same id that makes up all of
     * ActionBarLayout.
     */
    public static final int[] CoordinatorLayout_Layout = {
            16842931, 2130969071, 2130969072, 2130969073, 2130969117, 2130969126, 2130969127
    };
    public static final int[] DrawerArrowToggle = {
            2130968636, 2130968637, 2130968661, 2130968788, 2130968925, 2130968986, 2130969351, 2130969474
    };
    public static final int[] FontFamily = {
            2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979
    };
    public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968972,
            2130968980, 2130968981, 2130968982, 2130969525
    };
    public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] GradientColorItem = {
            16843173, 16844052
    };
    /**
     * 2130968912 is at index 5 here but at index 11 in ActionBar.
     */
    public static final int[] LinearLayoutCompat = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968912,
            2130968914, 2130969181, 2130969337
    };
    public static final int[] LinearLayoutCompat_Layout = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ListPopupWindow = {
            16843436, 16843437
    };
    public static final int[] MenuGroup = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * The id 16843156 is at index 4 here, at 2 in MenuGroup and at 1 in StateListDrawable, so the
     * same attribute needs a different index for each array.
     */
    public static final int[] MenuItem = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
            16843375, 2130968589, 2130968607, 2130968608, 2130968632, 2130968822,
            2130969019, 2130969020, 2130969199, 2130969336, 2130969508
    };
    public static final int[] MenuView = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969230, 2130969371
    };
    public static final int[] PopupWindow = {
            16843126, 16843465, 2130969203
    };
    public static final int[] PopupWindowBackgroundState = {
            2130969359
    };
    public static final int[] RecycleListView = {
            2130969205, 2130969208
    };
    public static final int[] SearchView = {
            16842970, 16843039, 16843296, 16843364, 2130968773, 2130968817,
            2130968899, 2130968988, 2130969021, 2130969069, 2130969261, 2130969262,
            2130969322, 2130969323, 2130969372, 2130969377, 2130969601
    };
    /**
     * 16843126 is at index 1 here and at index 0 in PopupWindow.
     */
    public static final int[] Spinner = {
            16842930, 16843126, 16843131, 16843362, 2130969228
    };
    public static final int[] StateListDrawable = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * A single id, 16843161. The same id is index 1 of AnimatedStateListDrawableItem and index 0
     * of AnimatedStateListDrawableTransition.
     */
    public static final int[] StateListDrawableItem = {
            16843161
    };
    public static final int[] SwitchCompat = {
            16843044, 16843045, 16843074, 2130969339, 2130969354, 2130969379,
            2130969380, 2130969382, 2130969477, 2130969478, 2130969479, 2130969513,
            2130969514, 2130969515
    };
    public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 2130968973,
            2130969439
    };
    /**
     * Has 29 entries like ActionBar. It starts with the same id as LinearLayoutCompat, 16842927,
     * at index 0.
     */
    public static final int[] Toolbar = {
            16842927, 16843072, 2130968723, 2130968784, 2130968785, 2130968825,
            2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969155,
            2130969156, 2130969172, 2130969194, 2130969195, 2130969228, 2130969373,
            2130969374, 2130969375, 2130969485, 2130969487, 2130969488, 2130969489,
            2130969490, 2130969491, 2130969492, 2130969494, 2130969495
    };
    /**
     * Five entries. 16842970 is at index 1 here and at index 0 in SearchView.
     */
    public static final int[] View = {
            16842752, 16842970, 2130969206, 2130969207, 2130969473
    };
    public static final int[] ViewBackgroundHelper = {
            16842964, 2130968651, 2130968652
    };
    /**
     * Three entries. Its 16842960 at index 0 is the same id found at index 0 of
     * AnimatedStateListDrawableItem.
     */
    public static final int[] ViewStubCompat = {
            16842960, 16842994, 16842995
    };
}
