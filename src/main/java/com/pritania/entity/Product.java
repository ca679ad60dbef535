/*
 * Exchange item filled from JSON. It is Serializable so it can travel as an Intent extra to the
 * exchange pages.
 */
package com.pritania.entity;

import java.io.Serializable;

public class Product implements Serializable {

    private String id;
    private String exchangeName;
    private String img;
    private int typeId;

    public String getId() {
        return id;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }
}
