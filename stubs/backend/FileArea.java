// Part of the backend stand-in: the file server. file/upload and file/mulUpload keep the bytes and
// answer URLs on the same host and prefix, which load them back.
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class FileArea implements Area {
    @Override
    public void routes(Backend b) {
        b.on("file/upload", r -> Api.ok(keep(r).get(0)));
        b.on("file/mulUpload", r -> Api.ok(keep(r)));
        b.on("files/{id}/{name}", r -> {
            JsonObject f = Store.table("file").need(r.param("id"));
            return new Backend.Reply(f.get("contentType").getAsString(), (byte[]) Store.BLOBS.get("file/" + r.param("id")));
        });
        b.on("img/{name}", r -> png(r.param("name")));
    }

    /** The seed's pictures: a 16x16 PNG in a colour of its name. */
    static Backend.Reply png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, name.hashCode() & 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Reply("image/png", out.toByteArray());
    }

    private static List<String> keep(Req r) {
        if (r.files.isEmpty()) {
            throw new Api.Fail(1, "请选择文件");
        }
        List<String> urls = new ArrayList<>();
        for (Req.Upload u : r.files) {
            JsonObject f = new JsonObject();
            f.addProperty("name", u.fileName);
            f.addProperty("contentType", u.contentType);
            f.addProperty("size", u.bytes.length);
            String id = Store.table("file").insert(f).get("id").getAsString();
            Store.BLOBS.put("file/" + id, u.bytes);
            urls.add(r.url("files/" + id + "/" + URLEncoder.encode(u.fileName, StandardCharsets.UTF_8).replace("+", "%20")));
        }
        return urls;
    }
}
