/*
 * One entry in a listener's detail list, with name, URL and description strings. It inherits the
 * item type from BaseModel, so a list of these can also hold ad entries.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

public class ListenerDetail extends BaseModel implements Serializable {
    public ListenerDetail() {

    }

    String detail_name;
    String detail_url;
    String detail_desc;

    public String getDetail_name() {
        return detail_name;
    }

    public void setDetail_name(String detail_name) {
        this.detail_name = detail_name;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }
}
