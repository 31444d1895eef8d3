/*
 * Groups a list of Bal_Entity records under one long type value, storing the list reference it is
 * given rather than a copy, so later changes to that list show through getArrayList.
 */
package com.lorbevia.merchant.Entity;

import java.util.ArrayList;

public class TT_Entity {
    public TT_Entity(long type, ArrayList<Bal_Entity> arrayList) {
        this.type = type;
        this.arrayList = arrayList;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public ArrayList<Bal_Entity> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Bal_Entity> arrayList) {
        this.arrayList = arrayList;
    }

    long type;

    ArrayList<Bal_Entity> arrayList;
}
