/*
 * Pairs a zimu string with a checked flag. Both values come from the constructor and can be
 * changed later, and toString prints both.
 */
package com.selrevan.highschool.model;

public class SpellZimu {
    private String zimu;
    private boolean isChecked;
    public SpellZimu(String zimu,boolean isChecked){
        this.zimu = zimu;
        this.isChecked = isChecked;
    }

    public String getZimu() {
        return zimu;
    }

    public void setZimu(String zimu) {
        this.zimu = zimu;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "SpellZimu{" +
                "zimu='" + zimu + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
