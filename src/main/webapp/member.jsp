Joined ${member.name}, ${member.age}
