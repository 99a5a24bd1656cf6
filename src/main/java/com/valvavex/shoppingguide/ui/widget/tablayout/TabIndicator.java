package com.valvavex.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab of CustomTabLayout: its name, an optional time shown above the name (rush rounds),
 * an id, and whether it is the current round.
 */
public class TabIndicator implements Serializable {

    private String name;
    private String time;
    private String id;
    private boolean current;

    public void setTitle(String title) {
        this.name = title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isCurrent() {
        return current;
    }
}
