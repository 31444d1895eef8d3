package com.lorbevia.merchant.Commonly;

import com.lorbevia.merchant.Entity.CommIngredients_Entity;

import java.util.ArrayList;
import java.util.List;

/** A first-level class of the frequent list: its name, its products, and whether the bar shows it chosen. */
public class Category {
    private String sortName;
    private ArrayList<CommIngredients_Entity> teamList;
    private boolean seleted;

    public Category(String sortName, ArrayList<CommIngredients_Entity> teamList) {
        this.sortName = sortName;
        this.teamList = teamList;
    }

    public String getSortName() {
        return sortName;
    }

    public List<CommIngredients_Entity> getTeamList() {
        return teamList;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
