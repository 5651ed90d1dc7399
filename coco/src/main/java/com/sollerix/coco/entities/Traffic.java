/*
 * Holds a description and a list of integers; toString prints the list under the label number.
 */
package com.sollerix.coco.entities;

import java.util.ArrayList;

public class Traffic {

    private String desc;
    /**
     * Starts empty; getNumbers returns this same list, so callers can add to it in place.
     */
    private ArrayList<Integer> numbers = new ArrayList<Integer>();

    public String getDesc() {
        return desc;
    }

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    @Override
    public String toString() {
        return "Traffic{" +
                "number=" + numbers +
                ", desc='" + desc + '\'' +
                '}';
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNumbers(ArrayList<Integer> numbers) {
        this.numbers = numbers;
    }
}
