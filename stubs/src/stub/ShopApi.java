package stub; class ShopApi { static void register(StubServer s) {} }
