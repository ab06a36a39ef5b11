/*
 * A plain holder for one share's content, with public fields and no logic or checks.
 */
package cn.draritro.gamesdk.fuse.share.bean;

/**
 * 分享内容, type: 1 文本, 2 图片, 3 视频, 4 网页
 */
public class ShareBean {

    public int type;
    public String text;
    public String title;
    public String desc;
    public String url;
    public String urlRsa;
    public String videoUrl;
    public String localIconPath;
    public String localImagePath;
    public String shareId;
}
