package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import standin.backend.BackendStandIn.Fail;
import standin.backend.BackendStandIn.Reply;

/**
 * The content service: app configuration, string dictionary, tab actions, support, chat and
 * report-issue pages, sales pages, and images. Pages are the state's "aem" entries (the content a
 * CMS would hold); device, plan, service and accessory details are built from the catalogue.
 */
final class AemRoutes {
    private AemRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        page(s, st, "content/app/i18n/sprint/android/config/{locale}.json", "config");
        page(s, st, "content/app/i18n/sprint/android/{locale}.json", "dictionary");
        s.route("GET", "etc/appcontent.actions.sprint.{locale}.{filter}.intercept.json", c ->
            Json.obj("tabs", aem(st, "tabs")));
        page(s, st, "content/app/sprint/{locale}/care/_jcr_content.getPageData.getChildPages.json", "care");
        page(s, st, "etc/appcontent.callback.sprint.any.{locale}.json", "callbackReasons");
        page(s, st, "content/app/sprint/{locale}/support/chatreasonscura/_jcr_content.components.json", "chatReasons");
        page(s, st, "etc/appcontent.reportissues.sprint.any.{locale}.json", "issueTypes");
        page(s, st, "content/app/sprint/{locale}/support/reportissues/_jcr_content.components.allchildren.json", "reportIssues");
        s.route("GET", "aem/support/cofirmation/{category}/{locale}", c -> {
            JsonElement message = Json.child(st.object("aem"), "issueConfirmation").get(c.var("category"));
            if (message == null) {
                throw new Fail(404, "NOT_FOUND", "No confirmation for " + c.var("category"));
            }
            return message;
        });
        page(s, st, "etc/appcontent.atstpermissions.json", "atst");
        page(s, st, "content/app/sprint/{locale}/genericCampaign/_jcr_content.getPageData.json", "campaign");
        page(s, st, "content/app/sprint/{locale}/account/getready/_jcr_content.components.allChildren.json", "getready");
        page(s, st, "content/app/sprint/{locale}/account/upgrade/_jcr_content.components.allchildren.json", "upgrade");
        page(s, st, "content/app/sprint/{locale}/multiDeviceShop/_jcr_content.shop.json", "shop");
        page(s, st, "rsrc/sprint/appcontent/sales.getSalesContent.{locale}.json", "sales");
        page(s, st, "content/dam/sprint/commerce/tradein-dropdown.config.json", "tradeIn");
        page(s, st, "etc/adminpage.getcontent.device-payment-options.json", "paymentOptions");
        page(s, st, "etc/adminpage.getcontent.device-shipping-options.json", "shippingOptions");
        page(s, st, "etc/adminpage.getcontent.current-device-options.json", "currentDeviceOptions");
        s.route("GET", "rsrc/sprint/sellabledevices.getNbaOffers.{offer}.json", c -> {
            JsonObject offers = Json.child(st.object("aem"), "offers");
            JsonElement offer = offers == null ? null : offers.get(c.var("offer"));
            return Json.obj("offerDetails", offer == null ? new JsonArray() : Json.arr(offer));
        });
        s.route("GET", "content/app/sprint/{locale}/sprintComplete/_jcr_content.getSprintComplete.{ensembleId}.json", c ->
            SalesRoutes.protection(st, c.var("ensembleId")));
        s.route("GET", "rsrc/sprint/sellabledevices/v1/devices.getMultiDeviceDetails.ensembleId.{ids}.json", c ->
            SalesRoutes.deviceDetails(st, c.var("ids")));
        s.route("GET", "etc/plans.get.ensembleId.{id}.json", c -> SalesRoutes.planDetails(st, c.var("id")));
        s.route("GET", "etc/services.get.ensembleId.{id}.json", c -> SalesRoutes.serviceDetails(st, c.var("id")));
        s.route("GET", "etc/accessories.get.ensembleId.{id}.json", c -> SalesRoutes.accessoryDetails(st, c.var("id")));
        // Every path ending in .png, .jpg, .jpeg or .svg gets the same generated PNG with content
        // type image/png, so a .jpg or .svg request is not answered as JPEG or SVG data, as a real
        // image server would answer it.
        s.route("GET", "{image*}.png", c -> image(c.var("image")));
        s.route("GET", "{image*}.jpg", c -> image(c.var("image")));
        s.route("GET", "{image*}.jpeg", c -> image(c.var("image")));
        s.route("GET", "{image*}.svg", c -> image(c.var("image")));
    }

    private static void page(BackendStandIn s, State st, String template, String name) {
        s.route("GET", template, c -> aem(st, name));
    }

    private static JsonElement aem(State st, String name) {
        JsonElement page = st.object("aem").get(name);
        if (page == null) {
            throw new Fail(404, "NOT_FOUND", "No content page " + name);
        }
        return page;
    }

    /**
     * A placeholder image: one solid disc on a light ground, its colour taken from the image's
     * path, so different pictures tell apart.
     */
    private static Reply image(String path) {
        int size = 96;
        int hue = Math.abs(path.hashCode());
        int r = 60 + hue % 140;
        int g = 60 + (hue / 140) % 140;
        int b = 60 + (hue / 19600) % 140;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean in = (x - size / 2) * (x - size / 2) + (y - size / 2) * (y - size / 2) < (size / 2 - 6) * (size / 2 - 6);
                raw.write(in ? r : 236);
                raw.write(in ? g : 238);
                raw.write(in ? b : 242);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
