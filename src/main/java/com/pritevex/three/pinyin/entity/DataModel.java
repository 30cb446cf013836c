/*
 * Record stored through LitePal, whose LitePalSupport base maps the class to a table. It is
 * Serializable so whole instances can be put into intents or bundles. It holds a Long id and
 * eleven text fields with plain getters. Setters return this so a record can be built in one
 * chain, except setImg, which returns void and must be a separate statement.
 */
package com.pritevex.three.pinyin.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    /**
     * Boxed Long, so it is null on a new instance until set.
     */
    private Long id;
    private String title;
    private String name;
    private String chaodai;
    private String zhujie;
    private String shangxi;
    private String yiwen;
    private String zhushi;
    private String img;
    private String yuedu;
    private String content;
    private String desString;

    public String getChaodai() {
        return chaodai;
    }

    public String getContent() {
        return content;
    }

    public String getDesString() {
        return desString;
    }

    public Long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getShangxi() {
        return shangxi;
    }

    public String getTitle() {
        return title;
    }

    public String getYiwen() {
        return yiwen;
    }

    public String getYuedu() {
        return yuedu;
    }

    public String getZhujie() {
        return zhujie;
    }

    public String getZhushi() {
        return zhushi;
    }

    /**
     * Returning this allows chains such as new DataModel().setTitle(t).setName(n).
     */
    public DataModel setChaodai(String chaodai) {
        this.chaodai = chaodai;
        return this;
    }

    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }

    public DataModel setDesString(String desString) {
        this.desString = desString;
        return this;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, so a chain must end before this call.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public DataModel setName(String name) {
        this.name = name;
        return this;
    }

    public DataModel setShangxi(String shangxi) {
        this.shangxi = shangxi;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public DataModel setYiwen(String yiwen) {
        this.yiwen = yiwen;
        return this;
    }

    public DataModel setYuedu(String yuedu) {
        this.yuedu = yuedu;
        return this;
    }

    public DataModel setZhujie(String zhujie) {
        this.zhujie = zhujie;
        return this;
    }

    public DataModel setZhushi(String zhushi) {
        this.zhushi = zhushi;
        return this;
    }
}
