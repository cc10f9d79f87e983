package com.chi.hiramlibrary.entity;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: how XLActivity shows its
 * title bar.
 */
public enum TitleBarTheme {
    /** no title bar */
    HideSelf,
    /** the title bar without its right text */
    HideRight,
    /** the title bar with its right text */
    ShowRightText
}
