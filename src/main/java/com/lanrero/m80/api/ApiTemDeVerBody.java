/*
 * Maps one article reply with its id, title and an HTML body marked as character data; absent
 * elements leave null or 0.
 */
package com.lanrero.m80.api;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply of GetArticlesInfoWithItemsFromSite: one article, its body in HTML.
 */
@Root(name = "article", strict = false)
public class ApiTemDeVerBody {
    @Element(required = false)
    public int id;
    @Element(required = false)
    public String title;
    @Element(required = false, data = true)
    public String body;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
