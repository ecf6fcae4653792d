package stub; class ChangeApi { static void register(StubServer s) {} }
