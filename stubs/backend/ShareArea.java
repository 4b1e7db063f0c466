/*
 * Part of the backend replacement (see BackendServer): WeChat sharing. The share data of a live
 * room (share_type 1), a finished live (5) or a goods item (7) is a card of the mall's mini
 * program; the anchor invitation (6) and a live notice (8) are web pages. Posters (poster_type 1
 * live room, 2 goods, 4 notice) are images this server draws, as are the cards' thumbnails. The
 * web page is sent as the sharer's WeChat account (open_id) when the user has bound one.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShareArea implements BackendArea {
    /** The original id of the mall's mini program, which the cards open. */
    public volatile String miniProgram = "gh_e05a11c0ffee";

    @Override
    public void install(BackendServer server) {
        server.api("EOS_APPRENTICE_SHARE_URL_GET", request -> {
            int type = request.intParam("share_type", 0);
            String uid = request.param("uid", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("thumbdata", server.baseUrl() + "/share/image.png?w=200&h=160&type=" + type);
            switch (type) {
                case 1:
                case 5:
                    String liveId = require(request, "live_id");
                    card(server, data, type == 1 ? "我正在直播，快来看看" : "直播精彩回顾", "live/room?live_id=" + encode(liveId) + "&sharer=" + uid);
                    break;
                case 7:
                    MallArea.Goods goods = goods(server, require(request, "goods_id"));
                    card(server, data, goods.name, "goods/detail?goods_id=" + goods.id + "&sharer=" + uid);
                    data.put("desc", "¥" + goods.price);
                    break;
                case 6:
                    page(server, request, data, "邀请你来开店直播", "/h5/invite?inviter=" + uid);
                    break;
                case 8:
                    page(server, request, data, "直播预告", "/h5/notice?ln_id=" + encode(require(request, "ln_id")) + "&uid=" + uid);
                    break;
                default:
                    throw new ApiError(1, "不支持的分享类型");
            }
            return data;
        });
        server.api("EOS_SHARE_POSTER_APP_GET", request -> {
            int type = request.intParam("poster_type", 0);
            String target;
            if (type == 1) {
                target = require(request, "live_id");
            } else if (type == 2) {
                target = goods(server, require(request, "goods_id")).id;
            } else if (type == 4) {
                target = require(request, "ln_id");
            } else {
                throw new ApiError(1, "不支持的海报类型");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("poster_url", server.baseUrl() + "/share/image.png?w=540&h=960&type=" + type + "&id=" + encode(target));
            return data;
        });
        server.path("/share/image.png", request -> Reply.raw("image/png",
                png(request.intParam("w", 100), request.intParam("h", 100), 0xFF000000 | (request.param("id", "").hashCode() * 31 + request.intParam("type", 0) * 0x404040))));
    }

    /** A mini-program card; WeChat versions without mini programs open the same page on the web. */
    private void card(BackendServer server, Map<String, Object> data, String title, String page) {
        data.put("share_type", 1);
        data.put("title", title);
        data.put("desc", "");
        data.put("username", miniProgram);
        data.put("path", "pages/" + page);
        data.put("webpageurl", server.baseUrl() + "/h5/" + page);
    }

    private static void page(BackendServer server, ApiRequest request, Map<String, Object> data, String title, String path) {
        data.put("share_type", 2);
        data.put("title", title);
        data.put("desc", "");
        data.put("webpageurl", server.baseUrl() + path);
        LoginArea.User user = server.area(LoginArea.class).user(request.longParam("uid", 0));
        data.put("open_id", user == null || user.wechatOpenId == null ? "" : user.wechatOpenId);
    }

    private static String require(ApiRequest request, String name) throws ApiError {
        String value = request.param(name, "");
        if (value.isEmpty()) {
            throw new ApiError(1, "缺少参数" + name);
        }
        return value;
    }

    private static MallArea.Goods goods(BackendServer server, String id) throws ApiError {
        for (MallArea.Goods goods : server.area(MallArea.class).goods) {
            if (goods.id.equals(id)) {
                return goods;
            }
        }
        throw new ApiError(1, "商品不存在");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain image of one colour. */
    private static byte[] png(int width, int height, int argb) {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
