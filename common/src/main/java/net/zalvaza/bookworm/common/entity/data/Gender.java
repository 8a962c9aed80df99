/*
 * Lists gender options, each carrying an integer code from getValue, with UNDEFINED coded as -1.
 */
package net.zalvaza.bookworm.common.entity.data;

public enum Gender {
    MALE(1),
    FEMALE(0),
    UNDEFINED(-1);

    int value;

    Gender(int type) {
        this.value = type;
    }

    public int getValue() {
        return value;
    }
}
