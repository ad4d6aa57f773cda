#!/usr/bin/env python3
"""Stand-in for the app's outside services on 127.0.0.1: the mind service (OpenAI-style chat
completions: refuses a request without a bearer key, replies from the last user message and the facts
after "记住的事：" in the system prompt) and the update service (/update.json: the version given here).
Usage: python3 stubs/server.py VERSION_CODE VERSION_NAME [PORT]   (port 8787 by default)"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

FACTS_MARK = "记住的事："


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer(200, {"versionCode": VERSION_CODE, "versionName": VERSION_NAME})

    def do_POST(self):
        if not self.headers.get("Authorization", "").removeprefix("Bearer ").strip():
            return self.answer(401, {"error": {"message": "missing bearer key"}})
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        messages = request.get("messages", [])
        last = next((m["content"] for m in reversed(messages) if m.get("role") == "user"), "")
        system = next((m["content"] for m in messages if m.get("role") == "system"), "")
        facts = system.partition(FACTS_MARK)[2].strip()
        reply = f"小安听到你说「{last}」。" + (f"我记得：{facts}" if facts else "")
        self.answer(200, {"choices": [{"index": 0, "message": {"role": "assistant", "content": reply},
                                       "finish_reason": "stop"}]})


if __name__ == "__main__":
    VERSION_CODE, VERSION_NAME = int(sys.argv[1]), sys.argv[2]
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 8787
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
