#!/usr/bin/env python3
"""Stand-in for the app's backend and for the IP-country lookup service, on one local HTTP server.

Everything is kept in memory and is lost when the server stops. What it does, as the app expects:
app-instance registration (id, type, uuid, project id, secret) and the X-Api-Token check
(base64 JSON {id, type, uuid, timestamp, funnelCode, hmac}; the hmac is HMAC-SHA256, keyed with the
instance secret, of that JSON without its trailing "hmac" field), project settings with the form
field rules, terms and privacy texts per funnel code, user register and login (JWT-style bearer
token with an "exp" claim, plus a refresh token), logout, impression logs, forgot password (the
code is printed on stdout), code check, password reset, token refresh, and GET /json, the country
of the caller's address. Replies are {"success", "error", "data"}; "error" is a string, an object
{"message"} or a list of them.

Usage: python3 stubs/backend.py [--host 127.0.0.1] [--port 8080] [--token-ttl 3600] [--country US]
Port 0 picks a free port. The first line on stdout is the port number.
"""
import argparse, base64, hashlib, hmac, ipaddress, json, re, secrets, sys, threading, time, traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PROJECT_ID = 1
FUNNELS = {
    "com.zenvitor.android": {
        "terms": "Terms and conditions of Zenvitor. By signing up you agree to use the app lawfully.",
        "policy": "Privacy policy of Zenvitor. Your email, name and phone are used only for your account.",
    },
}
EMAIL = r"^[^@\s]+@[^@\s]+\.[^@\s]+$"


def rule(label, min_len, max_len, pattern=None, pattern_message=None):
    field = {"required": {"message": f"{label} is required"},
             "length": {"min": min_len, "max": max_len,
                        "message": f"{label} must be {min_len} to {max_len} characters"}}
    if pattern:
        field["regexp"] = {"pattern": pattern, "message": pattern_message}
    return field


PASSWORD = rule("Password", 8, 30, r"^(?=.*[A-Za-z])(?=.*\d).+$", "Password needs a letter and a digit")
VALIDATIONS = {
    "Registration": {
        "FirstName": rule("First name", 2, 50), "LastName": rule("Last name", 2, 50),
        "Password": PASSWORD, "Email": rule("Email", 5, 100, EMAIL, "Email is not valid"),
        "PhonePrefix": rule("Phone code", 1, 5, r"^\+?\d{1,4}$", "Phone code is not valid"),
        "Phone": rule("Phone", 5, 15, r"^\d+$", "Phone must hold digits only"),
    },
    "Login": {"Password": rule("Password", 1, 30), "Email": rule("Email", 5, 100, EMAIL, "Email is not valid")},
}


class ApiError(Exception):
    def __init__(self, status, error):
        super().__init__(error)
        self.status, self.error = status, error


def b64(data):
    return base64.b64encode(data).decode().rstrip("=")


class Backend:
    """The server's state and the work behind each route."""

    def __init__(self, token_ttl, country):
        self.lock = threading.Lock()
        self.token_ttl, self.country = token_ttl, country
        self.key = secrets.token_bytes(32)
        self.instances, self.users, self.tokens, self.refresh = {}, {}, {}, {}
        self.codes, self.impressions = {}, []

    # --- checks -----------------------------------------------------------------------------
    def instance_from_api_token(self, header):
        try:
            text = base64.b64decode(header or "", validate=False).decode()
            signed, mac = re.fullmatch(r'(\{.*),"hmac":"([0-9a-f]*)"\}', text, re.S).groups()
            claims = json.loads(signed + "}")
            inst = self.instances[int(claims["id"])]
            skew = abs(time.time() - float(claims["timestamp"]))
        except (ValueError, AttributeError, KeyError, TypeError):
            raise ApiError(401, {"message": "Invalid API token"})
        expected = hmac.new(inst["secret"].encode(), (signed + "}").encode(), hashlib.sha256).hexdigest()
        if (not hmac.compare_digest(expected, mac) or claims.get("type") != inst["type"]
                or claims.get("uuid") != inst["uuid"] or skew > 600):
            raise ApiError(401, {"message": "Invalid API token"})
        return inst

    def user_from_bearer(self, header, required):
        if not header:
            if required:
                raise ApiError(401, None)
            return None
        token = header[len("Bearer "):] if header.startswith("Bearer ") else ""
        parts = token.split(".")
        if len(parts) != 3 or not hmac.compare_digest(parts[2], self.sign(parts[0] + "." + parts[1])):
            raise ApiError(401, None)
        payload = json.loads(base64.b64decode(parts[1] + "=" * (-len(parts[1]) % 4)))
        if payload["exp"] <= time.time() or token not in self.tokens:
            raise ApiError(401, None)
        return self.users[self.tokens[token]]

    @staticmethod
    def validate(rules, body, names):
        errors = []
        for name, key in names:
            value, field = str(body.get(key) or ""), rules[name]
            if not value:
                errors.append({"message": field["required"]["message"]})
            elif not field["length"]["min"] <= len(value) <= field["length"]["max"]:
                errors.append({"message": field["length"]["message"]})
            elif "regexp" in field and not re.search(field["regexp"]["pattern"], value):
                errors.append({"message": field["regexp"]["message"]})
        if errors:
            raise ApiError(400, errors)

    # --- tokens and users -------------------------------------------------------------------
    def sign(self, data):
        return b64(hmac.new(self.key, data.encode(), hashlib.sha256).digest())

    def issue(self, user):
        now = int(time.time())
        head = b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
        body = b64(json.dumps({"sub": user["UserID"], "iat": now, "exp": now + self.token_ttl,
                               "jti": secrets.token_hex(8)}).encode())
        token = head + "." + body + "." + self.sign(head + "." + body)
        refresh = secrets.token_hex(24)
        self.tokens[token], self.refresh[refresh] = user["Email"], (user["Email"], token)
        return token, refresh

    def user_reply(self, user):
        token, refresh = self.issue(user)
        public = {k: user.get(k) for k in ("UserID", "FunnelID", "Email", "FirstName", "LastName", "Country")}
        return dict(public, token=token, refreshToken=refresh, Brands=[])

    def checked_code(self, body):
        email, code = str(body.get("Email", "")).lower(), body.get("Otp")
        entry = self.codes.get(email)
        if not entry or entry[0] != code or entry[1] < time.time():
            raise ApiError(400, "The verification code is wrong or has expired")
        return email

    # --- routes -----------------------------------------------------------------------------
    def handle(self, method, path, query, headers, body, client_ip):
        if method == "GET" and path == "/json":
            return self.ip_country(query, client_ip)
        parts = path.strip("/").split("/")
        if method == "POST" and parts == ["mobile-apps", "register"]:
            inst = {"id": len(self.instances) + 1, "type": "android", "uuid": str(body.get("uuid", "")),
                    "ProjectId": PROJECT_ID, "secret": secrets.token_hex(32),
                    "Name": body.get("Name"), "FirebaseToken": body.get("FirebaseToken")}
            self.instances[inst["id"]] = inst
            return 200, {k: inst[k] for k in ("id", "type", "uuid", "ProjectId", "secret")}
        if method == "GET" and len(parts) == 3 and parts[:2] in (["mobile-apps", "terms"], ["mobile-apps", "policy"]):
            if parts[2] not in FUNNELS:
                raise ApiError(404, "Unknown funnel code")
            return 200, FUNNELS[parts[2]][parts[1]]
        inst = self.instance_from_api_token(headers.get("X-Api-Token"))
        bearer = headers.get("Authorization")
        if method == "GET" and len(parts) == 3 and parts[0] == "projects" and parts[2] == "settings":
            if parts[1] != str(inst["ProjectId"]):
                raise ApiError(404, "Unknown project")
            return 200, {"validations": VALIDATIONS}
        if method == "POST" and len(parts) == 3 and parts[0] == "mobile-apps":
            if parts[1] != str(inst["id"]):
                raise ApiError(403, {"message": "The API token belongs to another app instance"})
            if parts[2] == "login":
                self.validate(VALIDATIONS["Login"], body, [("Email", "Email"), ("Password", "Pass")])
                user = self.users.get(str(body["Email"]).lower())
                if not user or user["Password"] != body["Pass"]:
                    raise ApiError(400, "Wrong email or password")
                return 200, self.user_reply(user)
            if parts[2] == "user-register":
                self.validate(VALIDATIONS["Registration"], body, [(n, "Pass" if n == "Password" else n)
                              for n in VALIDATIONS["Registration"]])
                email = str(body["Email"]).lower()
                if email in self.users:
                    raise ApiError(409, "A user with this email already exists")
                user = dict(body, UserID=len(self.users) + 1, FunnelID=inst["ProjectId"], Email=email,
                            Password=body["Pass"], AppInstance=inst["id"])
                self.users[email] = user
                return 200, self.user_reply(user)
            if parts[2] == "logout":
                user = self.user_from_bearer(bearer, True)
                token = bearer[len("Bearer "):]
                self.tokens.pop(token, None)
                self.refresh = {r: v for r, v in self.refresh.items() if v[1] != token}
                print(f"logout: {user['Email']}", flush=True)
                return 200, None
        if method == "POST" and parts == ["impression-logs"]:
            user = self.user_from_bearer(bearer, False)
            log = dict(body, appInstance=inst["id"], user=user and user["Email"], at=int(time.time()))
            self.impressions.append(log)
            print("impression log: " + json.dumps(log), flush=True)
            return 200, None
        if method == "POST" and parts == ["users", "forgot-password"]:
            email = str(body.get("email", "")).lower()
            if email not in self.users:
                raise ApiError(404, "No user with this email")
            code = secrets.randbelow(900000) + 100000
            self.codes[email] = (code, time.time() + 900)
            print(f"verification code for {email}: {code}", flush=True)
            return 200, None
        if method == "POST" and parts == ["users", "verify"]:
            self.checked_code(body)
            return 200, None
        if method == "POST" and parts == ["users", "reset-password"]:
            email = self.checked_code(body)
            self.validate(VALIDATIONS["Registration"], body, [("Password", "Password")])
            del self.codes[email]
            self.users[email]["Password"] = body["Password"]
            return 200, self.user_reply(self.users[email])
        if method == "POST" and parts == ["users", "refresh"]:
            entry = self.refresh.pop(str(body.get("refreshToken", "")), None)
            if not entry:
                raise ApiError(401, "Unknown refresh token")
            self.tokens.pop(entry[1], None)
            token, refresh = self.issue(self.users[entry[0]])
            return 200, {"token": token, "refreshToken": refresh}
        raise ApiError(404, "Not found")

    def ip_country(self, query, client_ip):
        address = ipaddress.ip_address(client_ip)
        # Only local addresses reach this stand-in; each is answered with the configured country.
        reply = {"status": "success", "countryCode": self.country, "query": str(address)}
        fields = query.get("fields", [""])[0]
        if fields:
            reply = {k: v for k, v in reply.items() if k in fields.split(",")}
        return 200, reply


class Handler(BaseHTTPRequestHandler):
    backend = None

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def serve(self, method):
        url = urlsplit(self.path)
        try:
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            try:
                body = json.loads(raw) if raw else {}
            except ValueError:
                raise ApiError(400, "The request body is not JSON")
            with self.backend.lock:
                status, data = self.backend.handle(method, url.path, parse_qs(url.query), self.headers,
                                                   body if isinstance(body, dict) else {}, self.client_address[0])
            reply = data if url.path == "/json" else {"success": True, "error": None, "data": data}
        except ApiError as e:
            status, reply = e.status, {"success": False, "error": e.error}
        except Exception:
            traceback.print_exc()
            status, reply = 500, {"success": False, "error": "Internal server error"}
        out = json.dumps(reply).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend and IP-country lookup.")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8080, help="0 picks a free port")
    parser.add_argument("--token-ttl", type=int, default=3600, help="seconds a bearer token lives")
    parser.add_argument("--country", default="US", help="country code answered by GET /json")
    args = parser.parse_args()
    Handler.backend = Backend(args.token_ttl, args.country)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    port = server.server_address[1]
    print(port, flush=True)
    print(f"backend stand-in at http://{args.host}:{port}/ (IP country: http://{args.host}:{port}/json)", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
