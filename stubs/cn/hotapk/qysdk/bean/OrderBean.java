/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the order that
 * the game hands to pay.
 */
package cn.hotapk.qysdk.bean;

import java.math.BigDecimal;

public class OrderBean {
    private String gameOrderId;
    private String extrasParams;
    private String goodsName;
    private String goodsDesc;
    private String goodsID;
    private int goodsCount;
    private BigDecimal amount;

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "order{id=" + gameOrderId + ", goods=" + goodsID + " " + goodsName + " (" + goodsDesc + ") x"
                + goodsCount + ", amount=" + amount + ", extras=" + extrasParams + "}";
    }
}
