/*
 * Holds a single result string; unlike the other models here, it is not Serializable.
 */
package com.selrevan.highschool.model;

public class Reward {
  String result;

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }
}
