/*
 * Serializable holder for a payment order: an order id, a nested PayAppUrlEntity payload and a
 * gateway string, exposed through plain getters and setters. The fields are package-private, so
 * classes in the bean package can read them without the accessors. toString embeds the payload's
 * own toString.
 */
package com.example.advertisinglibrary.bean;

import java.io.Serializable;

public class PayOrderEntity implements Serializable {

    String order_id;
    PayAppUrlEntity payload;
    String paygateway;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public PayAppUrlEntity getPayload() {
        return payload;
    }

    public void setPayload(PayAppUrlEntity payload) {
        this.payload = payload;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public void setPaygateway(String paygateway) {
        this.paygateway = paygateway;
    }

    @Override
    public String toString() {
        return "PayOrderEntity{" +
                "order_id='" + order_id + '\'' +
                ", payload=" + payload +
                ", paygateway='" + paygateway + '\'' +
                '}';
    }
}
