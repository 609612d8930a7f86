// Stand-in for Mine Mine no Mi's TrainingPointType.
package xyz.pixelatedw.mineminenomi.api.enums;

public enum TrainingPointType {
    TECHNOLOGY
}
