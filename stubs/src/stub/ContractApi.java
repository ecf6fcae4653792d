package stub; class ContractApi { static void register(StubServer s) {} }
