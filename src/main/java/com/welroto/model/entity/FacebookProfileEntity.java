/*
 * Mutable bean for a profile: a numeric id, first and last names, an email and a picture, each
 * with a getter and a setter. A new instance starts with id 0 and null strings until the setters
 * run. It does not implement Parcelable, so it cannot be put into a Bundle with putParcelable as
 * it stands.
 */
package com.welroto.model.entity;

public class FacebookProfileEntity {
    private long id;
    private String firstName;
    private String lastName;
    private String email;
    private String picture;

    public FacebookProfileEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
