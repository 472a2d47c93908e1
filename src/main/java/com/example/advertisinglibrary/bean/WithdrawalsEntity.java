/*
 * Holds one withdrawal amount option. id, value and label have getters but no setters, so only
 * code in this package or reflection can fill them. select can change after construction and does
 * not need to match the other three fields.
 */
package com.example.advertisinglibrary.bean;

import java.io.Serializable;

/**
 * 提现金额选项，value 单位为元。select 为本地的选中状态，可直接写 select，也可经 isSelect()/setSelect() 读写。
 */
public class WithdrawalsEntity implements Serializable {

    String id;
    String value;
    String label;
    public boolean select;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Prints all four fields with the strings in quotes; a null field prints as null.
        return "WithdrawalsEntity{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", label='" + label + '\'' +
                ", select=" + select +
                '}';
    }
}
