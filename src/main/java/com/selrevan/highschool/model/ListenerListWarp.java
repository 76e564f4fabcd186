/*
 * Serializable wrapper holding only the list of ListenerList entries; the list is null until set
 * and is returned as stored.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ListenerListWarp implements Serializable{
    ArrayList<ListenerList> listener_list;

    public ArrayList<ListenerList> getListener_list() {
        return listener_list;
    }

    public void setListener_list(ArrayList<ListenerList> listener_list) {
        this.listener_list = listener_list;
    }
}
