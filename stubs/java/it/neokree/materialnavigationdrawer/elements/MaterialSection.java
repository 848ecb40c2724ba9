/*
 * Stand-in drawer library (see MaterialNavigationDrawer): one drawer section, its title, icon,
 * target (a Fragment to show or an Intent to start) and its row in the drawer.
 */
package it.neokree.materialnavigationdrawer.elements;

import android.view.View;

public class MaterialSection {

    private final String title;
    private final int icon;
    private final Object target;
    private View view;

    public MaterialSection(String title, int icon, Object target) {
        this.title = title;
        this.icon = icon;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Object getTarget() {
        return target;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
