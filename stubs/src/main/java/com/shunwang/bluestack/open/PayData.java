// Stand-in for the BlueStacks (Shunwang) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.shunwang.bluestack.open;

public class PayData {
    private String cp_api_identifier;
    private String callback_url;
    private String cp_client_ip;
    private String cp_order_no;
    private String extra;
    private String frost_type;
    private String game_name;
    private String goods_name;
    private String goods_nums;
    private String goods_price;
    private String order_money;
    private String partner;
    private String role_name;
    private String cp_timestamp;
    private String cp_signature;

    public String getOrder_money() {
        return order_money;
    }

    public void setCp_api_identifier(String cp_api_identifier) {
        this.cp_api_identifier = cp_api_identifier;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public void setCp_client_ip(String cp_client_ip) {
        this.cp_client_ip = cp_client_ip;
    }

    public void setCp_order_no(String cp_order_no) {
        this.cp_order_no = cp_order_no;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFrost_type(String frost_type) {
        this.frost_type = frost_type;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_nums(String goods_nums) {
        this.goods_nums = goods_nums;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setCp_timestamp(String cp_timestamp) {
        this.cp_timestamp = cp_timestamp;
    }

    public void setCp_signature(String cp_signature) {
        this.cp_signature = cp_signature;
    }
}
