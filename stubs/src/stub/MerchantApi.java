package stub; class MerchantApi { static void register(StubServer s) {} }
