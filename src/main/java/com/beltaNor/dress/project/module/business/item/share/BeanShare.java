package com.beltaNor.dress.project.module.business.item.share;

import java.util.List;

/**
 * Reply of share: the user's share card (name, image, QR link) and the friends who asked for or
 * have the authorization.
 */
public class BeanShare {
    private String name;
    private String image;
    /**
     * Turned into the QR code.
     */
    private String authUrl;
    private int authNumber;
    private List<FriendListBean> friendList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public int getAuthNumber() {
        return authNumber;
    }

    public void setAuthNumber(int authNumber) {
        this.authNumber = authNumber;
    }

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListBean> friendList) {
        this.friendList = friendList;
    }

    /**
     * One friend row of AuthorizationListAdapter.
     */
    public static class FriendListBean {
        private String token;
        private String name;
        /**
         * 2 means still waiting for confirmation.
         */
        private int status;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
