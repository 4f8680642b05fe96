#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: answers the recharge screens' requests on
127.0.0.1 from data.json beside it, and keeps the orders it creates while it runs.
Usage: python3 stubs/server/server.py [port]   (the port of the manifest's SERVER_URL, 8093, by default)"""
import html, itertools, json, os, sys, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
ORDERS = {}
ORDER_IDS = itertools.count(1)


def error(ret, msg):
    return {"ret": ret, "msg": msg}


def find_user(p):
    return next((u for u in DATA["users"]
                 if u["deviceid"] == p.get("deviceid") and u["logintoken"] == p.get("logintoken")), None)


def single_gamepack_info_ex(p, user):
    points = DATA["games"].get(p.get("gameid"))
    if points is None:
        return error(201, "游戏不存在")
    return {"ret": 0, "single_info": {"gameid": p["gameid"], "chargepoints": points}}


def get_xmapp_info(p, user):
    config = DATA["xiaomi"].get(p.get("pid"))
    if config is None:
        return error(301, "该渠道未开通小米支付")
    return {"ret": 0, "xiaomi_config": config}


def get_order_data(p, user):
    point = next((c for points in DATA["games"].values() for c in points
                  if str(c["chargepoint_id"]) == p.get("chargepoint_id")), None)
    if point is None or point["gold"] == -1:
        return error(302, "计费点不存在")
    try:
        price = round(float(p.get("price", "")) * 100)
    except ValueError:
        price = None
    if price != point["rmb"]:
        return error(303, "价格与计费点不符")
    order = {"out_trade_no": "XM%08d" % next(ORDER_IDS), "total_fee": point["rmb"],
             "chargepoint_id": point["chargepoint_id"], "account_id": user["account_id"]}
    ORDERS[order["out_trade_no"]] = order
    return {"ret": 0, "xiaomipay": {"out_trade_no": order["out_trade_no"], "total_fee": order["total_fee"]}}


ACTIONS = {("money", "single_gamepack_info_ex"): single_gamepack_info_ex,
           ("XiaomiPay", "get_xmapp_info"): get_xmapp_info,
           ("XiaomiPay", "get_order_data"): get_order_data}


def recharge_page(p, user):
    if user is None:
        return "<html><body><h1>用户未登录</h1></body></html>"
    login = "<p>已登录：%s</p>" % html.escape(p["unionid"]) if p.get("unionid") else ""
    return "<html><body><h1>充值</h1><p>%s（ID %s）</p>%s</body></html>" % (
        html.escape(user["username"]), html.escape(user["account_id"]), login)


class Handler(BaseHTTPRequestHandler):
    def answer(self, params):
        p = {k: v[-1] for k, v in params.items()}
        user = find_user(p)
        if (p.get("m"), p.get("a")) == ("money", "recharge_page"):
            body, kind = recharge_page(p, user), "text/html"
        else:
            action = ACTIONS.get((p.get("m"), p.get("a")))
            reply = error(101, "用户未登录") if user is None else \
                action(p, user) if action else error(100, "未知请求")
            body, kind = json.dumps(reply, ensure_ascii=False), "application/json"
        data = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer(urllib.parse.parse_qs(urllib.parse.urlsplit(self.path).query))

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        self.answer(urllib.parse.parse_qs(self.rfile.read(length).decode("utf-8")))


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8093), Handler).serve_forever()
