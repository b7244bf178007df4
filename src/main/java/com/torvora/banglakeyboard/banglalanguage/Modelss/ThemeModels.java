package com.torvora.banglakeyboard.banglalanguage.Modelss;

/**
 * One keyboard theme in the list: its id (the index stored as the selected theme), its image and
 * whether it is the selected one.
 */
public class ThemeModels {
    private int themeId;
    private int image_resouce;
    private boolean boolean_selected;

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getimage_resouce() {
        return image_resouce;
    }

    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }
}
