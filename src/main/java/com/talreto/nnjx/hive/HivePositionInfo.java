/*
 * Holds a floor index and a position within that floor as two package-visible ints, with a
 * toString that prints both.
 */
package com.talreto.nnjx.hive;

/**
 * HivePositionInfo 保持一个需要画的hive的这一列子以及在本列中的位置
 */
class HivePositionInfo {

  int mFloor;
  int mPosition;

  public HivePositionInfo() {
  }


  HivePositionInfo(int floor, int position) {
    this.mFloor = floor;
    this.mPosition = position;
  }

  @Override public String toString() {
    return "HivePositionInfo{" +
        "mFloor=" + mFloor +
        ", mPosition=" + mPosition +
        '}';
  }
}
