/*
 * Part of the stand-in for the maker's servers (see stubs/README.md): the shop's web pages, which
 * the app shows in web views: the landing page's sign-in form, the card setup page and the
 * subscription page. The caller holds the state's lock.
 */
package com.beldaza.standin;

import static com.beldaza.standin.BookFiles.xml;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import com.beldaza.standin.StandInServer.Reply;
import com.beldaza.standin.StandInServer.Request;
import com.beldaza.standin.State.Account;
import com.beldaza.standin.State.Device;
import com.beldaza.standin.State.Session;

final class Pages {
    static final String SHOP = "https://beldaza-device-dev.vendor.example";

    private final State state;

    Pages(State state) {
        this.state = state;
    }

    Reply landing(Request r) {
        return Reply.html(form(r, null));
    }

    /** Signs in: links the device (serial and public key) to the account and hands back to the app. */
    Reply login(Request r) {
        Account account = state.accounts.get(r.params.getOrDefault("email", "").trim().toLowerCase());
        if (account == null || !account.password.equals(r.params.get("password"))) {
            return Reply.html(form(r, "Wrong email or password."));
        }
        String serial = r.params.getOrDefault("serialNumber", "");
        PublicKey key;
        try {
            key = BookFiles.publicKey(r.params.getOrDefault("publicKey", ""));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            key = null;
        }
        if (serial.isEmpty() || key == null) {
            return Reply.html(form(r, "This device did not give its serial number and key: start again from the app."));
        }
        state.link(new Device(serial, key, account));
        return Reply.redirect("beldaza://login?email=" + encode(account.email) + "&name=" + encode(account.firstName));
    }

    private static String form(Request r, String message) {
        StringBuilder hidden = new StringBuilder();
        for (String name : new String[] { "serialNumber", "deviceSerialNumber", "publicKey" }) {
            hidden.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                    .append(xml(r.params.getOrDefault(name, ""))).append("\">\n");
        }
        return page("Sign in", (message == null ? "" : "<p class=\"error\">" + xml(message) + "</p>\n")
                + "<form method=\"post\" action=\"/landing/login\">\n" + hidden
                + "<p><label>Email <input type=\"email\" name=\"email\" value=\"" + xml(r.params.getOrDefault("email", "")) + "\"></label></p>\n"
                + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>\n"
                + "<p><button type=\"submit\">Sign in</button></p>\n</form>\n"
                + "<p><a href=\"beldaza://finish\">Cancel</a></p>\n", null);
    }

    /** The card setup page: billing is not rebuilt, so it only reports the card a test put on file. */
    Reply cardSetup(Request r) {
        String token = r.params.getOrDefault("token", "");
        String serial = r.params.getOrDefault("serial", "");
        if (token.isEmpty() || serial.isEmpty()) {
            return Reply.html(page("Card", "<p>The card setup was opened without its details.</p>\n",
                    SHOP + "/adyen.gateway/invalid-params"));
        }
        Session session = state.pageTokens.remove("card:" + token);
        if (session == null) {
            return Reply.html(page("Card", "<p>This link is not known or was used already.</p>\n", SHOP + "/adyen.gateway/unknown-user"));
        }
        if (!session.device().serial().equals(serial)) {
            return Reply.html(page("Card", "<p>This link was made for another device.</p>\n", SHOP + "/adyen.gateway/invalid-params"));
        }
        if (session.account().card) {
            return Reply.html(page("Card", "<p>Your card ending in 1234 is on file.</p>\n",
                    SHOP + "/adyen.gateway/adyen-return?authResult=TOKENSTORED"));
        }
        return Reply.html(page("Card", "<p>Cards cannot be added here.</p>\n", SHOP + "/adyen.gateway/adyen-return?authResult=CANCELLED"));
    }

    /** The subscription page: it subscribes nobody, and hands back to the app. */
    Reply subscribe(Request r) {
        Session session = state.pageTokens.remove("subscribe:" + r.params.getOrDefault("token", ""));
        if (session == null) {
            return Reply.html(page("Subscription", "<p>This link is not known or was used already: go back to the app.</p>\n", null));
        }
        Account account = session.account();
        String plan = account.subscribed(null) ? "your " + account.subscription + " subscription goes on" : "you have no subscription";
        return Reply.html(page("Subscription", "<p>" + xml(account.email) + ": subscriptions are not sold here, and "
                + plan + ".</p>\n", SHOP + "/user/done?deviceType=android&shopMode=subscription"));
    }

    /** Where the card setup and subscription pages end. */
    Reply finished() {
        return Reply.html(page("Done", "<p>You can go back to the app.</p>\n", null));
    }

    /** A plain page; with a next URL, it goes there after a second and links to it. */
    private static String page(String title, String body, String next) {
        String refresh = next == null ? "" : "<meta http-equiv=\"refresh\" content=\"1;url=" + xml(next) + "\">\n";
        String link = next == null ? "" : "<p><a id=\"next\" href=\"" + xml(next) + "\">Continue</a></p>\n";
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" + refresh
                + "<title>" + title + "</title>\n</head>\n<body>\n<h1>" + title + "</h1>\n" + body + link + "</body>\n</html>\n";
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
